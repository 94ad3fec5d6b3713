/*
 * Search operations: hot-city search, plain search, LBS search, and sorting by time or distance.
 */
package com.zenvitor.listener;

public interface ISearcher
{
	void searchHotCity();

	void search();

	void sortByTime();

	void sortByDistance();

	void searchByLBS();
}

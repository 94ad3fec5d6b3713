/*
 * Top-bar actions: share with an id, comment, favorite, and a collect-state check.
 */
package com.zenvitor.listener;

public interface ITopInterface
{
	void shareClicked( int id );

	void commentClicked();

	void favoriteClicked();
	
	void isCollect();
}

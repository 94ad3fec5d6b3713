/*
 * Setters for comment, sign and like counts, plus a refresh trigger.
 */
package com.zenvitor.listener;

public interface IDetailInfoListener
{
	void setCommentNum( int num );

	void setSignNum( int num );

	void setLikedNum( int num );

	void refresh( );
}

/*
 * News detail bean that adds a cover id and HTML detail text to the news list fields; getDetail
 * parses the raw HTML into a Spanned on each call.
 */
package com.zenratra.njmuseum.model.news;

import android.text.Html;
import android.text.Spanned;

public class NJNewsInfoResultModel extends NJNewListResultModel
{
	private String detail;
	private String cover_id;

	public String getCover_id()
	{
		return cover_id;
	}

	public Spanned getDetail()
	{
		return Html.fromHtml(detail);
	}

	public void setCover_id(String cover_id)
	{
		this.cover_id = cover_id;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

}

/*
 * Exhibition detail bean that adds a cover id and HTML detail text to the list fields; getDetail
 * parses the stored HTML into a Spanned on each call.
 */
package com.zenratra.njmuseum.model.exhibition;

import android.text.Html;
import android.text.Spanned;

public class NJExhibitionInfoResult extends NJExhibitionListResultModel
{
	private String cover_id;
	private String detail;

	public String getCover_id()
	{
		return cover_id;
	}

	public void setCover_id(String cover_id)
	{
		this.cover_id = cover_id;
	}

	public Spanned getDetail()
	{
		return Html.fromHtml(detail);
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}
}

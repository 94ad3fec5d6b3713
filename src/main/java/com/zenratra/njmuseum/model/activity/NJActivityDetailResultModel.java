/*
 * Activity detail bean that adds HTML detail text and a cover id to the activity list result
 * fields; getDetail parses the stored HTML into a Spanned on every call.
 */
package com.zenratra.njmuseum.model.activity;

import android.text.Html;
import android.text.Spanned;

public class NJActivityDetailResultModel extends NJActivityListResutlModel
{
	private String detail;
	private String cover_id;

	public Spanned getDetail()
	{
		return Html.fromHtml(detail);
	}

	public String getCover_id()
	{
		return cover_id;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}

	public void setCover_id(String cover_id)
	{
		this.cover_id = cover_id;
	}
}

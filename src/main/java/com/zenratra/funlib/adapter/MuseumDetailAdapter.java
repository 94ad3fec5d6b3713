/*
 * Adds nothing to SpreadtrumAdapter. It only passes the context, fetcher and list up, so any
 * change to the rows belongs there.
 */
package com.zenratra.funlib.adapter;

import android.content.Context;

import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

/**
 * 博物馆珍品、展览、展讯列表：行与SpreadtrumAdapter相同（图片FImage、标题、简介）
 */
public class MuseumDetailAdapter extends SpreadtrumAdapter {

	public MuseumDetailAdapter(Context context, ImageFetcher fetch, List<BaseExtendsVo> baseVos) {
		super(context, fetch, baseVos);
	}
}

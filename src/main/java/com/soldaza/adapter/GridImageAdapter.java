/*
 * Shows a list of image paths as a grid of 100x100 thumbnails through the shared ImageManager2.
 * getView inflates a fresh ImageView for every position and never reuses convertView. Each view is
 * tagged with its path.
 */
package com.soldaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolor.R;
import com.soldaza.util.ImageManager2;

import java.util.ArrayList;

/**
 * 已选图片的网格。"camera_default"项显示添加图标；每个格子的tag为其路径
 */
public class GridImageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> dataList;

	public GridImageAdapter(Context context, ArrayList<String> dataList) {
		this.mContext = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 最多10个格子，不复用，以免未完成的加载把旧图盖到添加图标上
		ImageView imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.choose_imageview, parent, false);
		String path = dataList.get(position);
		imageView.setTag(path);
		// The literal entry "camera_default" is not a file. It is the add-picture cell, so it gets
		// the drawable directly and nothing is decoded.
		if (path.equals("camera_default")) {
			imageView.setImageResource(R.drawable.camera_default);
		} else {
			ImageManager2.from(mContext).displayImage(imageView, path, R.drawable.camera_default, 100, 100);
		}
		return imageView;
	}
}

/*
 * Shows an advertising banner: an auto-switching image strip with a title line, hidden until there
 * is something to show. showADWidget stores a type name and asks DLJ_DataDownLoadHelper for data,
 * handing it an AdvertisingParser wired to this widget's handler. A message with what 202 delivers
 * the AdvertisingVo, and changeAdvertising then shows or hides the banner. Each image switch
 * updates the title, and a click opens ShowDetailScreen at the current image. onDestory releases
 * the helper, parser and image view, so showADWidget cannot be used after it.
 */
package com.zenratra.funlib.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.parser.AdvertisingParser;
import com.zenratra.funlib.view.ShowDetailScreen;
import com.zenratra.funlib.vo.AdvertisingVo;
import com.zenvitor.base.BaseParserImpl;
import com.zenvitor.data.DLJ_DataDownLoadHelper;
import com.zenvitor.data.DownLoadImageManager;
import com.zenvitor.listener.MyOnClickListener;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.lang.ref.WeakReference;

public class ADWidget extends LinearLayout implements View.OnClickListener {
	private View view;
	private Context mContext;
	AutoSwitchImageView adImageView;
	TextView adTitle;
	AdvertisingVo advertisingVo;
	DLJ_DataDownLoadHelper downLoadHelper;
	private String typeName;
	BaseParserImpl impl;

	/**
	 * Holds the widget only weakly, so a late result neither keeps a discarded widget alive nor
	 * touches it.
	 */
	MyHandler handler = new MyHandler(this);

	public ADWidget(Context context) {
		this(context, null);
	}

	public ADWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ADWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void showADWidget(String typeName) {
		setTypeName(typeName);
		getData();
	}

	private void getData() {
		downLoadHelper.getList(1, typeName,
				null, impl);
	}

	/**
	 * @Title: initView
	 * @Description: 广告控件初始化
	 * @return void
	 */
	private void initView(Context context) {
		mContext = context;
		// Inflated without a parent, then attached with full width and a fixed height of 200dp.
		view = LayoutInflater.from(context).inflate(R.layout.ad_layout, null);
		adImageView = (AutoSwitchImageView) view
				.findViewById(R.id.museum_image);
		adTitle = (TextView) view.findViewById(R.id.museum_text);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(context, 200)));
		view.setVisibility(View.GONE);
		downLoadHelper = new DLJ_DataDownLoadHelper(context);
		impl = new AdvertisingParser(handler, null,context);
		adImageView.SetSwitchListener(new DownLoadImageManager.OnSwitchListener() {
			
			@Override
			public void onSwitch(int page) {
				setADTitle(page);
			}
		});
		adImageView.setOnClickListener(new MyOnClickListener(mContext, this, null));
	}

	static class MyHandler extends Handler {
		WeakReference<ADWidget> adLayout;

		public MyHandler(ADWidget adWidget) {
			adLayout = new WeakReference<ADWidget>(adWidget);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 202:
				ADWidget adWidget = adLayout.get();
				// The widget has already been collected, so the result is dropped.
				if (adWidget == null) {
					break;
				}
				adWidget.advertisingVo = (AdvertisingVo) msg.obj;
				adWidget.changeAdvertising();
				break;

			default:
				break;
			}
		}

	}

	private void changeAdvertising() {
		// A null result or an empty list hides the banner; otherwise image switching starts over
		// the list.
		if (advertisingVo == null
				|| advertisingVo.getListBases().size() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			adImageView.startSwitchImage(advertisingVo.getListBases());
		}
	}

	/**
	 * The page index from the switch listener indexes the same list that changeAdvertising started
	 * switching, and each item is cast to BaseExtendsVo to get its title.
	 */
	private void setADTitle(int page) {
		adTitle.setText(((BaseExtendsVo) advertisingVo.getListBases().get(page)).getTitle());
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * @Title: onDestory
	 * @Description: 资源清理
	 * @return void
	 */
	public void onDestory() {
		// Each reference is nulled after it is released, so a second call skips the helper and the
		// parser.
		if (downLoadHelper != null) {
			downLoadHelper.onDestory();
			downLoadHelper = null;
		}
		if (impl != null) {
			impl.onDestory();
			impl = null;
		}
		adImageView.onDestory();
		mContext = null;
	}

	@Override
	public void onClick(View v) {
		// Clicks before any data has arrived do nothing.
		if (advertisingVo != null) {
			// Needs an Activity context, since it is cast to Activity below to launch
			// ShowDetailScreen with the current image position and the whole AdvertisingVo.
			Intent intent = new Intent(mContext, ShowDetailScreen.class);
			Bundle bundle = new Bundle();
			bundle.putInt("pos",
					adImageView.getCurrentImage());
			bundle.putInt("page", 1);
			bundle.putSerializable("vo", advertisingVo);
			bundle.putInt("type",
					458832);
			intent.putExtras(bundle);
			((Activity) mContext).startActivity(intent);
		}
	}
}

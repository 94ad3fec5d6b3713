/*
 * Declares the title bar, the back button and two share buttons used by sharing detail screens.
 * Each is bound to a layout id through dhroid's @InjectView, and no click handling is set up here.
 */
package com.zenratra.njmuseum.home;

import android.view.View;

import com.zenratra.njmuseum.NJDetailActivity;
import com.zenratra.njmuseum.R;
import com.zenvitor.packages.widget.MyTitleBar;

import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 可分享的详情页：在详情页之上加标题栏、返回按钮和新浪、微信分享按钮
 */
public abstract class NJShareActivity extends NJDetailActivity {

	@InjectView(id = R.id.myTitleBar1)
	protected MyTitleBar titleBar;

	@InjectView(id = R.id.left_btn)
	protected View back;

	@InjectView(id = R.id.sina)
	protected View sina;

	@InjectView(id = R.id.weixin)
	protected View weixin;
}

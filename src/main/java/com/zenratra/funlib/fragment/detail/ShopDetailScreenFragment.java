/*
 * Shows a shop item's detail. The ShopListVo passed under ACTION_KEY_NAME supplies the title,
 * sales, price and type name, so the header shows values before the detail loads. When the
 * parser's ShopDetailVo arrives, changeAdapter starts the image switcher, overwrites the header
 * fields through initData and hands its images to the list adapter. The buy button opens the
 * item's pay URL in WebViewActivity, and tapping a list row opens that image enlarged.
 */
package com.zenratra.funlib.fragment.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.ShopDetailAdapter;
import com.zenratra.funlib.fragment.DetailFragment;
import com.zenratra.funlib.parser.ShopDetailParser;
import com.zenratra.funlib.view.WebViewActivity;
import com.zenratra.funlib.vo.ShopDetailVo;
import com.zenratra.funlib.vo.ShopListVo;
import com.zenvitor.adapter.DLJBaseAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.view.ShowBigImage;

public class ShopDetailScreenFragment extends DetailFragment {
	
	/**
	 * Argument key that holds the ShopListVo.
	 */
	public static final String ACTION_KEY_NAME = "base_shop";
	
	ShopListVo base_shop;
	
	//深色头标题
	TextView sales_text,courier_text,shop_location_text,shop_material_text,
	shop_directions_text,shop_price_text;
	Button config_button;
	//浅色头标题
	LinearLayout shop_belongs_linear;
	TextView ssbwg_text,wenwu_dex_text,shop_brands_text;
	//文物图标
	ImageView wenwu_image;
	//商品信息
	ShopDetailVo shop_detail;
	
	/**
	 * 38.2% of the screen height; a 1920 px screen gives (int) 733.44 = 733.
	 */
	int shop_image_height;
	@Override
	protected void init() {
		super.init();
		//图片高度
		shop_image_height = (int) (dm.heightPixels * 0.382);
		// base_shop is set in initDataControl, so this line depends on that method having run
		// first.
		setTitle(base_shop.getTitle());
	}
	@Override
	protected void initDataControl() {
		impl = new ShopDetailParser(handler, null,202, getActivity());
		//获取传递数据
		Bundle bundle = getArguments();
		base_shop = (ShopListVo) bundle.getSerializable(ACTION_KEY_NAME);
		// The list item's xml file name becomes the type name used for the request.
		setTypeName(base_shop.getXml_file());
		
		super.initDataControl();
	}
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		//初始化头部局文件
		headView = inflater.inflate(R.layout.shop_detail_top, null);
		//商品图片
		headerImage = (AutoSwitchImageView) headView.findViewById(R.id.shop_image);
		//销量
		sales_text = (TextView) headView.findViewById(R.id.sales_text);
		sales_text.setText(base_shop.getSalevol());
		//配送
		courier_text = (TextView) headView.findViewById(R.id.courier_text);
		// Delivery and location rows are hidden and nothing here shows them again.
		courier_text.setVisibility(View.GONE);
		//配送地址
		shop_location_text = (TextView) headView.findViewById(R.id.shop_location_text);
		shop_location_text.setVisibility(View.GONE);
		//产品价格
		shop_price_text = (TextView) headView.findViewById(R.id.shop_price_text);
		// An unparseable list price shows the "no quote" text. 12.5 is shown as the currency sign
		// followed by "12.50".
		try {
			float price = Float.parseFloat(base_shop.getPrice());
			shop_price_text.setText(String.format("\uffe5%.2f", price));
		} catch (NumberFormatException e) {
			shop_price_text.setText("暂无报价");
		}
		//购买按钮(进入支付页面)
		config_button = (Button) headView.findViewById(R.id.config_button);
		//文物信息 LinearLayout
		shop_belongs_linear = (LinearLayout) headView.findViewById(R.id.shop_belongs_linear);
		//所属博物馆
		ssbwg_text = (TextView) headView.findViewById(R.id.ssbwg_text);
		//文物图片
		wenwu_image = (ImageView) headView.findViewById(R.id.wenwu_image);
		//文物简述
		wenwu_dex_text = (TextView) headView.findViewById(R.id.wenwu_dex_text);
		//产品信息
		//品牌
		shop_brands_text = (TextView) headView.findViewById(R.id.shop_brands_text);
		//商品材质
		shop_material_text = (TextView) headView.findViewById(R.id.shop_material_text);
		//商品使用说明
		shop_directions_text = (TextView) headView.findViewById(R.id.shop_directions_text);
		
		// On first creation shop_detail is still null, so this only refills the header when the
		// view is rebuilt after the detail has arrived.
		initData();
	}
	@Override
	protected void initEvent() {
		super.initEvent();
		
		//购买按钮(进入支付页面)
		config_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The pay URL is passed to WebViewActivity under "url".
				bundle.putString("url", shop_detail.getPayUrl());
				showItemActivity(bundle, WebViewActivity.class);
			}
		});
		
		
		// Each list image row uses the height computed in init.
		adapter.setItemHeight(shop_image_height);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			ListView listview = (ListView) listView;
			// Taps on header rows are ignored. Other positions are shifted past the headers, so
			// with one header a tap at position 3 opens image 2.
			if (arg2 >= listview.getHeaderViewsCount()) {
				LinearLayout layout = (LinearLayout) arg1;
				// Each row must be a LinearLayout whose first child is the ImageView; that view's
				// current drawable is passed along.
				ImageView imageview = (ImageView) layout.getChildAt(0);
				Drawable drawable = imageview.getDrawable();
				// 将ListView索引映射到相片信息的
				arg2 = arg2 - listview.getHeaderViewsCount();
				ShowBigImage.onClick(ShopDetailScreenFragment.this, shop_detail, arg2, drawable);
			}
	}
	@Override
	protected void getData() {
		// No request is made without the list item.
		if (base_shop != null) {
			super.getData();
		}
	}
	/**
	 * 初始化头部分标题
	 */
	private void initData(){
		if (shop_detail != null) {
			//销量
			sales_text.setText(shop_detail.getSalevol());
			//价格
			try {
				float price =  Float.parseFloat(shop_detail.getPrice());
				// A zero, missing or unparseable price shows the "no quote" text instead of a number.
				if (price == 0) {
					shop_price_text.setText("暂无报价");
				}else {
					shop_price_text.setText(String.format("\uffe5%.2f", Float.parseFloat(shop_detail.getPrice())));
				}
			} catch (NumberFormatException | NullPointerException e) {
				shop_price_text.setText("暂无报价");
			}
			//所属博物馆
			if (shop_detail.getMuseum() == null || "".equals(shop_detail.getMuseum())) {
				shop_belongs_linear.setVisibility(View.GONE);
			}else {
				ssbwg_text.setText(shop_detail.getMuseum());
				//文物介绍
				if (shop_detail.getWwlist().size() !=0) {
					wenwu_dex_text.setText(shop_detail.getWwlist().get(0).getIntro());
					imageFetcher.loadImage(BaseApplication.HOME_ADDRESS_ONE+shop_detail.getWwlist().get(0).getIcon(), wenwu_image);
				}
			}
			//品牌
			shop_brands_text.setText(shop_detail.getClassname());
			//材质
			shop_material_text.setText(shop_detail.getMaterial());
			//使用说明
			shop_directions_text.setText(shop_detail.getContent());
		}
	}
	@Override
	protected DLJBaseAdapter getAdapter() {
		// Before the detail arrives, the adapter starts with a null list.
		return new ShopDetailAdapter(getActivity(), imageFetcher, shop_detail == null ? null : shop_detail.getListBases());
	}
	
	
	@Override
	protected void changeAdapter() {
		shop_detail = (ShopDetailVo) baseVo;
		// The same image list feeds the header switcher here and the adapter below.
		headerImage.startSwitchImage(getImageList(shop_detail.getListBases()));
		initData();
		adapter.setBaseVos(shop_detail.getListBases());
	}
	
}

/*
 * Full-screen viewer for one image: init reads the "imgUrl" extra and makes a SingleImage of it
 * the whole content view, and tapping that image finishes the activity.
 */
package com.zenratra.njmuseum.treasures;

import android.view.View;

import com.zenratra.njmuseum.NJActivity;
import com.zenvitor.packages.widget.SingleImage;

public class NJShowBigImage extends NJActivity {

	private SingleImage image;// 大图.
	private String imgUrl;// 图片的url.

	@Override
	protected void init() {
		super.init();
		imgUrl = getIntent().getExtras().getString("imgUrl");
		image = new SingleImage(this, imgUrl);
		setContentView(image);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initEvent() {
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}

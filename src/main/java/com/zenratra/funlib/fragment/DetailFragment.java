/*
 * Detail screen built on the list fragment, where the reply fills an intro text and an
 * auto-switching header image instead of list rows. Data comes from a DetailDataControl that is
 * requested without the loading dialog, and pulling is locked. The header image timer runs only
 * between onResume and onStop. Results from the big-image viewer update the header image, and
 * results under request code 205 move the list selection.
 */
package com.zenratra.funlib.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.funlib.Dao.dataControl.DetailDataControl;
import com.zenratra.funlib.R;
import com.zenvitor.listener.Container;
import com.zenvitor.packages.widget.AutoSwitchImageView;
import com.zenvitor.view.ShowBigImage;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public abstract class DetailFragment extends DLJListFragment {
	protected AutoSwitchImageView headerImage;
	protected TextView tIntro;

	public static final String INTENT_XML_PATH = "xml";
	public static final String INTENT_TITLE = "title";

	@Override
	protected void initView(View rootview) {
		super.initView(rootview);
		refreshView.setLockHeader(true);
		titleBar.setBackBtnBackground(R.drawable.reback);
		titleBar.setRightBtnBackground(R.drawable.location);
		titleBar.setRightBtnVisibility(false);

		LinearLayout.LayoutParams re = (LinearLayout.LayoutParams) listView.getLayoutParams();
		re.topMargin=0;
	}

	@Override
	protected void initDataControl() {
		// Uses typeName and impl as they stand when init runs, so setTypeName must be called
		// first.
		dataControl = new DetailDataControl(getActivity(), typeName, impl);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Exceptions here, such as a null data intent, are caught and printed.
			if (requestCode == 204) {
				if (resultCode == Activity.RESULT_OK) {
					int currentImageIndex = data.getIntExtra("currentIndex", 0);

					headerImage.setLoadindex(currentImageIndex);
					// The image shown in the viewer is read from the shared Container; for a
					// TransitionDrawable, its second layer is used when that layer is a bitmap.
					Drawable bmp = (Drawable) Container.getIntance()
							.getObject();
					if (bmp != null) {
						if (bmp instanceof TransitionDrawable) {
							TransitionDrawable t = (TransitionDrawable) bmp;
							Drawable drawable = t.getDrawable(1);
							if (drawable instanceof BitmapDrawable) {
								BitmapDrawable digi = (BitmapDrawable) drawable;
								headerImage.setImageBitmap(digi.getBitmap());
							}
						} else if (bmp instanceof BitmapDrawable) {
							BitmapDrawable digi = (BitmapDrawable) bmp;
							headerImage.setImageBitmap(digi.getBitmap());
						}
					}

					headerImage.startTimer();
				}
			} else if (requestCode == 205) {
				if (resultCode == Activity.RESULT_OK) {
					int currentImageIndex = data.getIntExtra("currentIndex", 0);
					// Selects one past the returned index, so index 0 selects list position 1.
					listView.setSelection(currentImageIndex +1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void changeAdapter() {
		if (tIntro != null) {
			tIntro.setText(baseVo.getIntro());
		}
		if (headerImage !=null) {
			headerImage.startSwitchImage(getImageList(baseVo.getListBases()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (headerImage != null)
			headerImage.startTimer();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (headerImage != null)
			headerImage.stopTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (headerImage != null)
			headerImage.onDestory();
	}

	/**
	 * 当没有列表时，给一个默认的 即主图片为listvos的第一个
	 * 
	 * @param listVos
	 * @return
	 */
	protected List<BaseExtendsVo> getImageList(List<BaseExtendsVo> listVos) {
		// Adds a placeholder holding baseVo's main image to the given list itself, so an empty
		// reply still shows one image.
		if (listVos.size() == 0) {
			BaseExtendsVo vo = new BaseExtendsVo();
			vo.setFImage(baseVo.getFImage());
			listVos.add(vo);
		}
		return listVos;
	}

	@Override
	protected void initEvent() {
		super.initEvent();
		if (headerImage != null) {
			ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) headerImage.getLayoutParams();
			float density = this.getResources().getDisplayMetrics().density;
			int height = 0;
			// The header takes 0.382 of the screen height less 40 dp: at 1920 px and density 3,
			// (1920 - 120) * 0.382 gives 687 px.
			height = (int) ((dm.heightPixels - 40 * density) * 0.382);
			params.height = height;

			headerImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowBigImage.onClick(DetailFragment.this, baseVo,
							headerImage);
				}
			});
		}
	}

	@Override
	protected void getData() {
		// Overrides the base without calling super, so no loading dialog is shown for this
		// request.
		dataControl.requestData(null);
	}

}

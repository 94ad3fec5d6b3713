/*
 * Shows a three-column photo wall whose pages come from PhotoDataControl. The right title button
 * opens a menu to take a photo or pick one from the album through UploadPhotoHelper. Camera and
 * album results go to that helper, and an upload-success message refreshes the wall. Tapping a
 * photo passes its loaded image through the Container singleton before opening the detail screen.
 */
package com.zenratra.funlib.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zenratra.funlib.Dao.dataControl.PhotoDataControl;
import com.zenratra.funlib.R;
import com.zenratra.funlib.adapter.StaggeredAdapter;
import com.zenratra.funlib.factory.CreaterDetailFragmentFactory;
import com.zenvitor.listener.Container;
import com.zenvitor.share.weixin.MMAlert;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.soldaza.util.UploadPhotoHelper;

public class PhotoWallFragment extends GrideViewFragment
{
	UploadPhotoHelper uploadPhotoHelper;
	@Override
	protected void init()
	{
		super.init();
		setLayoutRes(R.layout.act_pull_to_refresh_sample);
		title = "图片墙";
		// A third of the screen width per item, e.g. 1080 px gives 360 px.
		itemWidth = dm.widthPixels / 3;
	}
	
	@Override
	protected void initDataControl()
	{
		// The helper and the data control share this fragment's handler, so upload results and
		// page data both reach handlerMessage.
		uploadPhotoHelper = new UploadPhotoHelper(this,handler);
		detailType = CreaterDetailFragmentFactory.TYPE_PHOTO;
		dataControl = new PhotoDataControl(getActivity(), handler);
	}
	
	@Override
	protected void createAdapter()
	{
		adapter = new StaggeredAdapter(getActivity(), imageFetcher, itemWidth,null);
	}
	
	@Override
	public void onRightBtnClicked(View view)
	{
		MMAlert.showAlert(getActivity(), "上传宝贝", getResources().getStringArray(R.array.send_babys), null,
				new MMAlert.OnAlertSelectId()
				{
					
					@Override
					public void onClick(int whichButton)
					{
						// Choice 0 takes a photo and 1 opens the album, matching the order of
						// R.array.send_babys; other choices are ignored.
						switch (whichButton)
						{
						case 0:
							uploadPhotoHelper.takePhoto();
							break;
						case 1:
							uploadPhotoHelper.takePhotoFromAlbum();
							break;
						default:
							break;
						}
					}
				});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded; the helper reads the request codes itself.
		uploadPhotoHelper.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void AddItemToContainer(int pageindex, int type)
	{
		dataControl.impl.setWhat(type);
		dataControl.page = pageindex;
		// Unlike the museum list, no typeName or md5 is set, and requestData gets null.
		dataControl.requestData(null);
	}
	
	@Override
	protected void handlerMessage(Message msg)
	{
		// The base handling runs first for every message, then an upload success triggers a
		// reload.
		super.handlerMessage(msg);
		switch (msg.what)
		{
		// Message UploadPhotoHelper.REQUEST_BABY_SUC reloads the wall after the base handling
		// runs.
		case UploadPhotoHelper.REQUEST_BABY_SUC:
			onRefresh();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is skipped; with one header, position 1 maps to data index 0.
		if(position > 0 && position <= adapter.getCount())
		{
			ImageView imageView = (ImageView) view.findViewById(R.id.news_pic);
			Drawable transitionDrawable = imageView.getDrawable();
			// hand the loaded image to the detail screen
			if(transitionDrawable instanceof TransitionDrawable)
			{
				// A TransitionDrawable is a LayerDrawable, and layer 1 is the image it fades to;
				// if the image did not load through a transition, Container is left as it was.
				Drawable drawable = ((LayerDrawable)transitionDrawable).getDrawable(1);
				Container.getIntance().setObject(drawable);
			}
			int index = position - xListView.getHeaderViewsCount();
			showWenWuDetail(index);
		}
	}
}

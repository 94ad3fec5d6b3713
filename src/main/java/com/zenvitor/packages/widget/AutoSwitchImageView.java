/*
 * An ImageView that cycles through a list of images using a DownLoadImageManager. startSwitchImage
 * gives the manager this view, an image fetcher and the item list, loads the first image and
 * starts its timer. The manager is created on first use by startSwitchImage, setProgressBar or
 * SetSwitchListener, so a progress bar and switch listener can be attached before starting. The
 * remaining accessors and timer controls do nothing, or return null or 0, while there is no
 * manager. onDestory stops and releases the manager and clears the fetcher's cache.
 */
package com.zenvitor.packages.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zenvitor.bitmapfun.util.ImageFetcher;
import com.zenvitor.data.DownLoadImageManager;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseExtendsVo;

import java.util.List;

public class AutoSwitchImageView extends ImageView {
	
	
	DownLoadImageManager loadImageManager;
	ImageFetcher imageFetcher ;

	
	public AutoSwitchImageView(Context context) {
		this(context, null);
	}

	public AutoSwitchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}
	
	private void init(Context context){
		// The fetcher is set up under this class's simple name.
		imageFetcher = Utils.setImageFetcher(this.getClass().getSimpleName(), context);
	}
	
	public void startSwitchImage(List<BaseExtendsVo> getLoadingImageList){
		if (loadImageManager == null)
			loadImageManager = new DownLoadImageManager();		
		// On every call, the fetcher, target view and list are assigned again to the same manager,
		// and it restarts from the first image.
		loadImageManager.setFetcher(imageFetcher);
		loadImageManager.setImageReference(this);
		loadImageManager.setLoadingImageList(getLoadingImageList);
		loadImageManager.loadFirstImage();
		loadImageManager.startTimer();
	}
	public List<BaseExtendsVo> getLoadingImageList(){
		return loadImageManager== null?null:loadImageManager.getLoadingImageList();
	}
	public void startTimer(){
		if(loadImageManager!= null)
		loadImageManager.startTimer();
	}
	public void stopTimer(){
		if(loadImageManager != null)
			loadImageManager.stopTimer();
	}
	
	public void onDestory(){
		if(loadImageManager!= null){
			// The timer is stopped before the manager is torn down, so no switch fires during
			// teardown.
			loadImageManager.stopTimer();		
			loadImageManager.onDestory();
			loadImageManager =null;
		}
		if(imageFetcher!=null){
			imageFetcher.clearCache();
			imageFetcher=null;
		}
	}
	public void setLoadindex(int loadindex){
		if(loadImageManager != null){
			loadImageManager.setLoadedIndex(loadindex);
		}
	}
	
	
	public int getCurrentImage(){
		return loadImageManager==null?0:loadImageManager.getLoadedIndex();
	}
	public void setProgressBar(ProgressBar progressBar){
		if(loadImageManager == null){
			loadImageManager = new DownLoadImageManager();
		}
		loadImageManager.setProgressBar(progressBar);
	}
	public void SetSwitchListener(DownLoadImageManager.OnSwitchListener switchListener ){
		if(loadImageManager == null){
			loadImageManager = new DownLoadImageManager();
		}
		loadImageManager.setSwitchListener(switchListener);
	}
	

}

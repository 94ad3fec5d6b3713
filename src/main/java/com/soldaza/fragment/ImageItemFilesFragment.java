/*
 * Shows one album's images in a grid and lets the user pick up to nine of them. Each pick is
 * mirrored as a thumbnail in a horizontal strip above a Done button that shows the count. The
 * caller must supply the album through setEntry, and may share a selection list through
 * setSelectedDataList, before the fragment resumes. onResume loads the entry into the grid adapter
 * and rebuilds the strip, and removePath keeps the selection list and the thumbnailViews map in
 * step. Done hands the selection to the completion listener inside a Bundle.
 */
package com.soldaza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.mivolor.R;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.util.Utils;
import com.soldaza.adapter.AlbumGridViewAdapter;
import com.soldaza.util.ImageInfo;
import com.soldaza.util.ImageManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageItemFilesFragment extends BaseFragment implements MyTitleBar.OnRightBtnClickListener{
	public static final String TAG = "ImageItemFilesFragment";
	/**
	 * The key becomes the title and the value the grid data; both are read in onResume, so a null
	 * entry there throws a NullPointerException.
	 */
	Map.Entry<String, ArrayList<ImageInfo>> entry;
	private List<ImageInfo> dataList = new ArrayList<ImageInfo>();
	MyTitleBar title_MyTitleBar;
	private GridView gridView;
	private AlbumGridViewAdapter gridImageAdapter;
	private Button okButton;
	private LinearLayout selectedImageLayout;
	private HorizontalScrollView scrollview;
	/**
	 * Maps each selected path to its thumbnail view; removePath treats a path as selected only
	 * when it has an entry here.
	 */
	private HashMap<String, ImageView> thumbnailViews = new HashMap<String, ImageView>();
	/**
	 * The grid adapter gets this same list in init; a list set later reaches the adapter only when
	 * onResume passes it through setdata.
	 */
	private ArrayList<String> selectedDataList = new ArrayList<String>();
	private String title;
	private onCompleteListener completeListener;
	private String cameraDir = "/DCIM/"; // 数码相机图片目录
	/**
	 * A value of -1 means keep the title bar's default; initEvent applies only the values that
	 * were set.
	 */
	private int leftBtnBackground= -1,rightBtnBackground = -1,titleBackgroud = -1;
	public void setEntry(Map.Entry<String, ArrayList<ImageInfo>> entry) {
		this.entry = entry;
	}
	public void setSelectedDataList(ArrayList<String> selectedDataList) {
		this.selectedDataList = selectedDataList;
	}
	
	public void setOnCompleteListener(onCompleteListener listener) {
		this.completeListener = listener;
	}
	public onCompleteListener getCompleteListener() {
		return completeListener;
	}
	public int getLeftBtnBackground() {
		return leftBtnBackground;
	}
	public void setLeftBtnBackground(int leftBtnBackground) {
		this.leftBtnBackground = leftBtnBackground;
	}
	public int getRightBtnBackground() {
		return rightBtnBackground;
	}
	public void setRightBtnBackground(int rightBtnBackground) {
		this.rightBtnBackground = rightBtnBackground;
	}
	public int getTitleBackgroud() {
		return titleBackgroud;
	}
	public void setTitleBackgroud(int titleBackgroud) {
		this.titleBackgroud = titleBackgroud;
	}
	@Override
	protected void init() {
		setLayoutRes(R.layout.activity_album);
		// Built before any view exists, with the still-empty lists; the real album data arrives in
		// onResume.
		gridImageAdapter = new AlbumGridViewAdapter(getActivity(),dataList,selectedDataList);
	}
	
	@Override
	protected void initView(View rootview) {
		
		title_MyTitleBar = (MyTitleBar )rootview.findViewById(R.id.title_MyTitleBar);
		gridView = (GridView)rootview.findViewById(R.id.myGrid);
		gridView.setAdapter(gridImageAdapter);
		selectedImageLayout = (LinearLayout)rootview.findViewById(R.id.selected_image_layout);
		okButton = (Button)rootview.findViewById(R.id.ok_button);
		scrollview = (HorizontalScrollView)rootview.findViewById(R.id.scrollview);
		
	}
	@Override
	public void onResume() {
		super.onResume();
		dataList = entry.getValue();
		title = entry.getKey();
		// The "camera_default" placeholder can arrive in a list shared with the result screen; it
		// is not a real path, so it is dropped before thumbnails are built.
		if(selectedDataList.contains("camera_default")){
			selectedDataList.remove("camera_default");
		}
		title_MyTitleBar.setTitle(title);
		gridImageAdapter.setdata(dataList,selectedDataList);
		// Runs on every resume, so the strip is always rebuilt from selectedDataList.
		initSelectImage();
	}
	@Override
	protected void initEvent() {
		initListener();
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),SelectResultFragment.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList", selectedDataList);
				// The Bundle is delivered only when a listener is set; with none, tapping Done has
				// no visible effect.
				if (completeListener != null) {
					completeListener.onComplete(bundle);
				}
				
			}
		});
		if(leftBtnBackground != -1){
			title_MyTitleBar.setBackBtnBackground(leftBtnBackground);
		} 
		if (rightBtnBackground != -1) {
			title_MyTitleBar.setRightBtnBackground(rightBtnBackground);
		}
		if (titleBackgroud != -1) {
			title_MyTitleBar.setBackgroundResource(titleBackgroud);
		}
		title_MyTitleBar.setRightBtnClickListener(this);
	}
	
	@Override
	protected void getData() {
		
	}

	@Override
	protected void handlerMessage(Message msg) {
		
	}
	/**
	 * 初始化选择图片
	 */
	private void initSelectImage() {
		// Old thumbnails are removed first, so repeated resumes do not stack duplicate views.
		for (ImageView oldView : thumbnailViews.values()) {
			selectedImageLayout.removeView(oldView);
		}
		thumbnailViews.clear();
		if(selectedDataList != null){
			for(final String path : selectedDataList){
				ImageView imageView = (ImageView)LayoutInflater.from(getActivity()).inflate(
						R.layout.choose_imageview, selectedImageLayout, false);
				selectedImageLayout.addView(imageView);
				thumbnailViews.put(path, imageView);
				ImageManager2.from(getActivity()).displayImage(imageView, path, R.drawable.camera_default, 100, 100);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deselects the path and redraws the grid, so the matching toggle shows
						// unchecked.
						removePath(path);
						gridImageAdapter.notifyDataSetChanged();
					}
				});
			}
		// The label gives the count out of nine, e.g. three picks show "完成(3/9)".
		okButton.setText("完成(" + selectedDataList.size() + "/9)");
		
		}
	}
	private void initListener() {

		gridImageAdapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final ToggleButton toggleButton,
					int position, final ImageInfo image, boolean isChecked) {
				// With nine paths selected, every tap unchecks the toggle. If the tapped image is
				// one of the nine, removePath deselects it; otherwise a toast reports the limit.
				// At the limit the user can therefore only deselect.
				if (selectedDataList.size() >= 9) {
					toggleButton.setChecked(false);
					if (!removePath(image.image_path)) {
						Utils.showToast(getActivity(), "只能选择9张图片");
					}
					return;
				}

				if (isChecked) {
					// Skips a path that already has a thumbnail, so a repeated check cannot add it
					// twice.
					if (!thumbnailViews.containsKey(image.image_path)) {
						ImageView imageView = (ImageView) LayoutInflater.from(getActivity()).inflate(
								R.layout.choose_imageview, selectedImageLayout, false);
						selectedImageLayout.addView(imageView);
						// The 100 ms delay lets the layout measure the new thumbnail before
						// scrolling to the end of the strip; e.g. a 1200 px strip in a 720 px
						// scroll view scrolls to x = 480.
						imageView.postDelayed(new Runnable() {
							@Override
							public void run() {
								int off = selectedImageLayout.getMeasuredWidth()
										 - scrollview.getWidth();
								if (off > 0) {
								scrollview.smoothScrollTo(off, 0);
								}
							}
							}, 100);
						thumbnailViews.put(image.image_path, imageView);
						selectedDataList.add(image.image_path);

						ImageManager2.from(getActivity()).displayImage(imageView, image.image_path, R.drawable.camera_default, 100, 100);
						imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Unchecks the grid toggle directly because this click bypasses
								// the adapter.
								toggleButton.setChecked(false);
								removePath(image.image_path);
							}
						});
						okButton.setText("完成(" + selectedDataList.size() + "/9)");
					}
				} else {
					removePath(image.image_path);
				}
			}
		});
	}
	/**
	 * 移除路徑
	 * @param path
	 * @return
	 */
	private boolean removePath(String path) {
		boolean isRemove = false;
		// Returns false for a path with no thumbnail, which the limit branch uses to decide
		// whether to show the toast.
		if (thumbnailViews.containsKey(path)) {
			selectedImageLayout.removeView(thumbnailViews.get(path));
			thumbnailViews.remove(path);
			removeOneData(selectedDataList, path);
			okButton.setText("完成(" + selectedDataList.size() + "/9)");
			isRemove = true;
		}

		return isRemove;
	}
	/**
	 * 移除數據
	 * @param data
	 * @param str
	 */
	private void removeOneData(ArrayList<String> data, String str) {
		// Removes only the first entry equal by value; any later duplicates stay in the list.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).equals(str)) {
				data.remove(i);
				break;
			}
		}
	}
	
	
	public interface onCompleteListener {
		public abstract void onComplete(Bundle bundle);	
	}

	@Override
	public void onRightBtnClicked(View view) {
		// The right title button closes the host activity without delivering a selection.
		getActivity().finish();
		
	}
}

/*
 * Settings screen with three tappable rows: clear cache, about, and update check. init loads the
 * two slide-in animations and the layout, and initView expects them to be loaded already, because
 * it attaches them to the rows. Clearing the cache deletes files on a worker thread and then posts
 * message 1, which handlerMessage handles by closing the progress dialog. The about row opens a
 * caller-supplied activity class or AboutActivity. The update row either installs a saved APK,
 * starts a version comparison, or reports that the app is current.
 */
package com.zenratra.funlib.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.zenratra.funlib.R;
import com.zenratra.funlib.view.AboutActivity;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.packages.widget.MyTitleBar;
import com.zenvitor.share.weixin.MMAlert;
import com.zenvitor.util.Utils;
import com.zenvitor.util.VersionUtil;

import java.io.File;

public class FSettingFragment extends BaseFragment {
	public static final String INTENT_ABOUT="about";
	
	public static final String APK_NAME = "znzt.apk";

	@Override
	protected void init() {
		// The null checks stop the animations from being reloaded when init runs again on the same
		// instance.
		if (leftAnimation == null) {
			leftAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.fragment_slide_left_enter);
		}
		if (rightAnimation == null) {
			rightAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.fragment_slide_right_enter);
		}
		setLayoutRes(R.layout.setting);
	}

	@Override
	protected void initView(View rootview) {
		myTitleBar1 = (MyTitleBar) rootview.findViewById(R.id.myTitleBar1);
		about_relative = (RelativeLayout) rootview
				.findViewById(R.id.about_relative);
		// The about row gets the right-enter animation, while the other two rows share the
		// left-enter one.
		about_relative.setAnimation(rightAnimation);

		upgrade_check_relative = (RelativeLayout) rootview
				.findViewById(R.id.upgrade_check_relative);
		upgrade_check_relative.setAnimation(leftAnimation);

		clear_cache_rela = (RelativeLayout) rootview
				.findViewById(R.id.clear_cache_rela);
		clear_cache_rela.setAnimation(leftAnimation);
		// This must run after myTitleBar1 is bound above, because setTitleBackGround dereferences
		// it.
		setTitleBackGround();

	}
	private void setTitleBackGround() {
		// 0 is the int field's default, so it means setBackgroundRes was never called and the
		// layout's own title background stays in place.
		if (background != 0) {
			myTitleBar1.setBackgroundResource(background);
		}
	}

	MyTitleBar myTitleBar1;
	RelativeLayout about_relative;
	RelativeLayout upgrade_check_relative;
	RelativeLayout clear_cache_rela;
	private Animation leftAnimation;
	private Animation rightAnimation;
	/**
	 * Activity class that the about row opens; when it is null, the row falls back to
	 * AboutActivity. It only takes effect if set before the row is tapped.
	 */
	private Class aboutClass;

	public Class getAboutClass() {
		return aboutClass;
	}

	public void setAboutClass(Class aboutClass) {
		this.aboutClass = aboutClass;
	}
	private int background;

	public int getBackground() {
		return background;
	}

	/**
	 * Takes a drawable resource id for the title bar. It must be set before initView runs, because
	 * it is applied only there.
	 */
	public void setBackgroundRes(int background) {
		this.background = background;
	}

	@Override
	protected void initEvent() {
		clear_cache_rela.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Confirmation dialog: only button index 0 starts clearing, and any other index
				// does nothing.
				MMAlert.showAlert(
						getActivity(),
						getString(R.string.clearCacheWarning),
						null,
						getString(R.string.app_ok),

						new MMAlert.OnAlertSelectId() {
							@Override
							public void onClick(int whichButton) {
								switch (whichButton) {
								case 0:
									showDialog(getActivity(),
											getString(R.string.clearing));
									// The deletions run off the main thread, so the UI stays
									// responsive. Completion is reported through the handler
									// rather than by touching the dialog from this thread.
									new Thread(new Runnable() {

										@Override
										public void run() {
											Utils.delCacheFile(getActivity());
											Utils.delSdCard(getActivity(),
													"xml/" + "WenWu");
											Utils.delSdCard(getActivity(),
													"xml/" + "Exhibition");
											Utils.delSdCard(getActivity(),
													"AMAPI");
											// what 1 is the code handlerMessage matches in order
											// to dismiss the "clearing" dialog.
											handler.sendEmptyMessage(1);
										}
									}).start();
									break;
								default:

									break;
								}
							}
						});
			}
		});
		about_relative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(aboutClass!=null){
					showItemActivity(aboutClass);
				}else{
					showItemActivity(AboutActivity.class);
				}
			}
		});

		upgrade_check_relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true means a newer version is recorded. If the APK exists at the stored path,
				// the system installer is opened on it; otherwise versionCompare is called with
				// APK_NAME. false only shows a toast saying the app is already the latest version.
				boolean result = DLJShareValueManager
						.getNewVersion(getActivity());
				if (result) {
					File file = new File(
							DLJShareValueManager.getAPKPath(getActivity()));
					if (file.exists()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// NEW_TASK lets the installer start as its own task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						intent.setDataAndType(
								Uri.parse("file://" + file.toString()),
								"application/vnd.android.package-archive");

						getActivity().startActivity(intent);
					} else {
						VersionUtil.versionCompare(getActivity(), APK_NAME);
					}
				} else {
					Utils.showToast(getActivity(), "当前已是最新版本!");
				}
			}

		});
	}

	@Override
	protected void getData() {

	}

	@Override
	protected void handlerMessage(Message msg) {

		// Only what 1 is handled, and any other message is ignored.
		switch (msg.what) {
		case 1:// 缓存已清除
			dismissDialog();
			break;
		}
	}

	 @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		 
	}

	private static final int REQUEST_CLEAR_CACHE = 1;
	private static final int REQUEST_BINDING = 2;

	private void createView() {
	}
}

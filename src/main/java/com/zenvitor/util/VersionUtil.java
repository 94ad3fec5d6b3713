/*
 * Checks a remote version list against the installed app, records the outcome through
 * DLJShareValueManager, and later shows an update dialog based on that stored outcome.
 * loadNewVersion fetches and parses the list, then stores a new-version flag, download details and
 * a mandatory-upgrade flag. It clears the flags when offline or when the package lookup fails.
 * versionCompare reads the stored flag and, with the network up, delegates to DLJDialogManager, so
 * it relies on a result stored earlier by loadNewVersion.
 */
package com.zenvitor.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenvitor.base.BaseXmlParser;
import com.zenvitor.data.DLJDialogManager;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.parser.VersionParser;
import com.zenvitor.vo.VersionVo;

import java.io.File;
import java.util.List;

/**
 * @desc 功能: 版本检测
 * 
 */
public class VersionUtil {

	/**
	 * Created in the constructor from the given Context and used only to show the version dialog.
	 */
	DLJDialogManager dljDialogManager;

	/**
	 * 本地版本比对
	 * 
	 * @param context
	 */
	public static void loadNewVersion(final Context context) {
		if (Utils.isSysNetAvailable(context)) {
			HttpTask httpTask = new HttpTask(new HttpTask.OnSimpleHttpComplete() {
				@Override
				public void simpleComplete(byte[] result) {
					if (result != null) {
						String result_str = Utils.byteToString(result);
						VersionVo mVersionVo = (VersionVo) BaseXmlParser.readBaseVo(result_str, new VersionParser(
								null, null, context));
						// The whole parsed list is stored before any comparison, so it is saved
						// even when no Android entry exists.
						if (mVersionVo != null) {
							try {
								// 存储为了对比
								DLJShareValueManager.putVersionObject(context, mVersionVo);
								int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(),
										0).versionCode;
								String versionName = context.getPackageManager().getPackageInfo(
										context.getPackageName(), 0).versionName;
								List<VersionVo> list = mVersionVo.getVersions();
								// Only the first entry whose platform is Android is compared; the
								// break after it skips any later entries.
								for (VersionVo vi : list) {
									if (vi.getPlatForm() != null) {
										// 判断标记过的平台，只处理第一个Android条目
										if (vi.getPlatForm().equals("Android")) {

											// 本地版本号比较
											double new_version = Double.parseDouble(vi.getVersion());
											// 如果数据库中的大于本地的
											if (new_version > versionCode) {
												// 标记true，有新版本
												DLJShareValueManager.putNewVersion(context, true);
												// 将数据库中的版本原名保存
												DLJShareValueManager.putVersionName(context, vi.getVersionName());
												// 将数据库中的下载地址保存
												DLJShareValueManager.putVersionUrl(context, vi.getDownUrl());
												// 将数据库中的版本更新内容保存
												DLJShareValueManager.putUpdateContent(context, vi.getUpdateContent());
												// The remote version is parsed as a double and
												// compared with the integer versionCode, e.g. 12
												// against an installed 11 marks an update, and a
												// minimum of 12 also marks it mandatory; the
												// mandatory flag is only set to true here, so this
												// branch otherwise leaves any earlier stored value
												// as it was.
												int minVersionCode = vi.getMindev();
												if (versionCode < minVersionCode) {
													// 标记强制升级
													DLJShareValueManager.putMandatoryUpgrade(context, true);
												}
											} else {
												// 没有新版本 标记false
												// 判断更新文件是否存在下载路径
												File file = new File(DLJShareValueManager.getAPKPath(context));

												// 如果发现文件档 则删除
												if (file.exists()) {
													// When no newer version exists, a previously
													// downloaded package at the stored APK path is
													// deleted before both flags are cleared.
													file.delete();
												}
												DLJShareValueManager.putNewVersion(context, false);
												DLJShareValueManager.putMandatoryUpgrade(context, false);
											}
											break;
										}
									}
								}
							} catch (PackageManager.NameNotFoundException e) {
								DLJShareValueManager.putNewVersion(context, false);
								DLJShareValueManager.putMandatoryUpgrade(context, false);
								e.printStackTrace();
							}

						}
					}
				}
			});
			// VersionVo.Url_Test为版本控制地址
			httpTask.sendGetRequest(VersionVo.Url_Test);
		} else {
		
			// Without a network both flags are cleared rather than kept from an earlier check.
			DLJShareValueManager.putNewVersion(context, false);
			DLJShareValueManager.putMandatoryUpgrade(context, false);
		}
	}

	/**
	 * 比较新旧版本 如果有新版本，显示dialog来通知
	 * 
	 * @param context
	 */
	public static void versionCompare(Context context, String apkname) {
		// 檢測是否有新版本，網絡是否可用
		if (DLJShareValueManager.getNewVersion(context) && Utils.isSysNetAvailable(context)) {
			// A new instance is made for each call, so its dialog manager is bound to the Context
			// passed in.
			new VersionUtil(context).versionCompare(apkname);
		}
	}

	public VersionUtil(Context context) {
		dljDialogManager = new DLJDialogManager(context);
	}

	/**
	 * 交由DLJDialogManager显示版本对话框
	 */
	private void versionCompare(String apkname) {
		dljDialogManager.versionCompare(apkname);
	}

}

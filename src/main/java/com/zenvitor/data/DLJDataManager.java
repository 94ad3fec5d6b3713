/*
 * Loads request data off the calling thread, combining a local file cache with the network.
 * noNetWork reads the cached copy, delivers it with a false flag and can then chain into netWork,
 * which fetches from the server and delivers with a true flag. A static gate made of mPauseWork,
 * isCancel and a lock lets one load hold the work slot at a time: dataWait claims it and
 * dataNotifyAll releases it. The normal cache and network paths end by releasing the gate.
 * download and assets run their work without touching the gate.
 */
package com.zenvitor.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenvitor.listener.IDataCompleteCallbackListener;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.IDataProgress;
import com.zenvitor.listener.IDoubleThreadListener;
import com.zenvitor.listener.IThreadListener;
import com.zenvitor.thread.ProgressRunnable;
import com.zenvitor.util.FileCacheManager;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.ProgessingThreadUtil;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.DataCompleteVo;
import com.zenvitor.vo.ProgressInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

/**
 * 数据管理类 核心 功能：① 有缓存，无网络 返回缓存数据进行 ② 有缓存，有网络 先返回缓存数据 再返回网络上数据 ③ 无缓存，有网络
 * 进行网络读取数据 ④ 无缓存，无网络 没有任何数据显示
 * 
 */
public abstract class DLJDataManager {
	/** 网络请求 空 **/
	public static final int EMPTY_NETWORK = 101;
	/** 数据处理 **/
	public static final int DATA_HANDLE = 0x10;

	/**
	 * Of these flags, only the positive progress and load-network values are compared here, so any
	 * other number acts as the negative choice; ACTION_CACHE and ACTION_NO_CACHE are passed
	 * through by the helper.
	 */
	public static final int ACTION_NO_CACHE = -1;
	public static final int ACTION_CACHE = 1;
	/** 不读取网络 **/
	public static final int ACTION_NO_LOAD_NET_WORK = -2;
	/** 读取网络 **/
	public static final int ACTION_LOAD_NET_WORK = 2;
	/** 无进度 **/
	public static final int ACTION_NO_PROGRESS = -3;
	/** 进度 **/
	public static final int ACTION_PROGRESS = 3;

	/**
	 * 暂停控制
	 */
	static volatile boolean mPauseWork = false;

	/**
	 * 暂停控制锁
	 */
	private static final Object mPauseWorkLock = new Object();

	/** 是否取消 **/
	static volatile boolean isCancel = true;

	/**
	 * 正常走网络
	 * 
	 * @param handler
	 * @param request
	 * @param iDataCompleteCallbackListener
	 */
	protected static void netWork(final Context context, final Handler handler, final RequestPost request,
			final String resultData, final IDataCompleteCallbackListener iDataCompleteCallbackListener,
			final IDataProgress iDataProgress, final int isProgress) {
		final ProgessingThreadUtil ptu = new ProgessingThreadUtil();
		if (Utils.isSysNetAvailable(context)) {

			if (isProgress == ACTION_PROGRESS) {
				// 有进度
				if (mPauseWork && !isCancel)
					isCancel = true;
				// The check above marks the gate cancelled when it is already held, so dataWait
				// skips its wait loop and simply re-claims. Without it, a noNetWork worker that
				// holds the gate and then calls netWork would wait on its own claim.
				dataWait();
				ptu.processingThread(new IDoubleThreadListener() {

					@Override
					public void dataProcessing(ProgressInfo progressInfo) {
						// 暂停控制
						if (mPauseWork && !isCancel)
							isCancel = true;
						dataWait();
						String result = null;
						// An empty parameter list selects GET; anything else is sent as POST.
						if (request.getNameValuePair().size() == 0) {
							result = HttpManagerUtil.getHttpGetString(request);
						} else {
							result = HttpManagerUtil.getHttpPostString(request);
						}
						// Delivery rule, traced: with cache "A" and network "A" there is no
						// callback; with cache "A" and network "B", "B" is delivered. With no
						// cache and an empty or null network result, that result is delivered with
						// error code -202. With cache "A" and an empty network result nothing is
						// delivered, so the cached copy stays the last result.
						if (resultData == null || "".equals(resultData) || (result != null && !"".equals(result))) {
							if (resultData != null && !"".equals(resultData) && result != null && !"".equals(result)) {
								if (result != null) {
									if (!result.equals(resultData)) {
										if (iDataCompleteCallbackListener != null) {
											DataCompleteVo dataComplete = new DataCompleteVo();
											dataComplete.setResult(result);
											iDataCompleteCallbackListener.dataComplete(dataComplete, true);
										}
									}
								}
							} else {
								if (iDataCompleteCallbackListener != null) {
									DataCompleteVo dataComplete = new DataCompleteVo();
									dataComplete.setResult(result);
									if (result == null || "".equals(result)) {
										dataComplete.setError_code(-202);
									}
									iDataCompleteCallbackListener.dataComplete(dataComplete, true);
								}
							}
						}
						// Releases the gate whether or not anything was delivered.
						dataNotifyAll();
					}

					@Override
					public void dataProgress(int progress) {
						// Forwards progress reported by the worker to the optional progress
						// listener.
						if (iDataProgress != null)
							iDataProgress.dataProgress(progress);
					}
				});
			} else {
				ptu.processingThread(new IThreadListener() {

					@Override
					public void dataProcessing() {
						// 暂停控制
						if (mPauseWork && !isCancel)
							isCancel = true;

						dataWait();
						String result = null;
						if (request.getNameValuePair().size() == 0) {
							result = HttpManagerUtil.getHttpGetString(request);
						} else {
							result = HttpManagerUtil.getHttpPostString(request);
						}
						// Same delivery rule as the progress branch above.
						if (resultData == null || "".equals(resultData) || (result != null && !"".equals(result))) {
							if (resultData != null && !"".equals(resultData) && result != null && !"".equals(result)) {
								if (result != null) {
									if (!result.equals(resultData)) {
										if (iDataCompleteCallbackListener != null) {
											DataCompleteVo dataComplete = new DataCompleteVo();
											dataComplete.setResult(result);
											iDataCompleteCallbackListener.dataComplete(dataComplete, true);
										}
									}
								}
							} else {
								if (iDataCompleteCallbackListener != null) {
									DataCompleteVo dataComplete = new DataCompleteVo();
									dataComplete.setResult(result);
									if (result == null || "".equals(result)) {
										dataComplete.setError_code(-202);
									}
									iDataCompleteCallbackListener.dataComplete(dataComplete, true);
								}
							}
						}
						dataNotifyAll();
					}

				});
			}
		} else {
			/**
			 * 无网络处理
			 */
			if (!request.isService()) {
				// 发送消息
				handler.sendMessage(Message.obtain(handler, EMPTY_NETWORK));
			}
			// Only non-service requests post EMPTY_NETWORK to the handler. The listener then gets
			// an error only when no cached text was passed in, so a cache hit from noNetWork is
			// not overwritten.
			if (resultData == null || "".equals(resultData)) {
				if (iDataCompleteCallbackListener != null) {
					DataCompleteVo dataComplete = new DataCompleteVo();
					dataComplete.setResult(null);
					dataComplete.setError_code(-202);
					iDataCompleteCallbackListener.dataComplete(dataComplete, true);
				}
			}
			// Releases the gate even though this branch never claimed it, since a noNetWork worker
			// may be holding it.
			dataNotifyAll();
		}
	}

	/**
	 * 编码url
	 */
	public static String convertCodeAndGetText(String resutldata) {
		String text = "";
		// Any failure returns "", including null input. getBytes uses the platform default charset.
		try {
			// The whole string is URL-encoded. The charset is picked from the leading bytes of its
			// default-charset form and falls back to UTF-8.
			byte[] first3bytes = resutldata.getBytes();
			Log.d("result", new String(first3bytes, "UTF8"));
			if (first3bytes.length >= 3 && (first3bytes[0] == -17) && (first3bytes[1] == -69) && (first3bytes[2] == -65)) {
				// 有bom头的
				text = URLEncoder.encode(resutldata, "utf-8");
			} else if (first3bytes.length >= 2 && (first3bytes[0] == -1) && (first3bytes[1] == -2)) {
				text = URLEncoder.encode(resutldata, "unicode");
			} else if (first3bytes.length >= 2 && (first3bytes[0] == -2) && (first3bytes[1] == -1)) {
				text = URLEncoder.encode(resutldata, "utf-16be");
			} else if (first3bytes.length >= 2 && (first3bytes[0] == -1) && (first3bytes[1] == -1)) {
				text = URLEncoder.encode(resutldata, "utf-16le");
			} else {
				text = URLEncoder.encode(resutldata, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * 没有网路处理 从本地缓存获取数据
	 * 
	 */
	protected static void noNetWork(final Context context, final Handler handler, final RequestPost request,
			final IDataCompleteCallbackListener iDataCompleteCallbackListener, final IDataProgress iDataProgress,
			final int isProgress, final int isLoadNetWork) {
		final ProgessingThreadUtil ptu = new ProgessingThreadUtil();
		// The cached text, possibly null, is later passed to netWork as resultData; this is how
		// netWork avoids re-delivering identical server data.
		if (isProgress == ACTION_PROGRESS) {
			ptu.processingThread(new IDoubleThreadListener() {

				@Override
				public void dataProcessing(ProgressInfo progressInfo) {

					// Claiming the gate first makes concurrent cache loads run one at a time.
					dataWait();
					String result = getdata(request, progressInfo, context);
					if (result != null && !"".equals(result)) {
						if (iDataCompleteCallbackListener != null) {
							DataCompleteVo dataComplete = new DataCompleteVo();
							dataComplete.setResult(result);
							iDataCompleteCallbackListener.dataComplete(dataComplete, false);
						}
					}
					// With ACTION_LOAD_NET_WORK the gate stays held and netWork inherits it;
					// otherwise it is released here.
					if (isLoadNetWork == ACTION_LOAD_NET_WORK) {
						netWork(context, handler, request, result, iDataCompleteCallbackListener, iDataProgress, isProgress);
					} else {
						dataNotifyAll();
					}
				}

				@Override
				public void dataProgress(int progress) {
					if (iDataProgress != null)
						iDataProgress.dataProgress(progress);
				}
			});
		} else {
			ptu.processingThread(new IThreadListener() {

				@Override
				public void dataProcessing() {

					dataWait();
					// With no progress object, getdata skips the percentage bookkeeping.
					String result = getdata(request, null, context);
					if (result != null && !"".equals(result)) {
						if (iDataCompleteCallbackListener != null) {
							DataCompleteVo dataComplete = new DataCompleteVo();
							dataComplete.setResult(result);
							iDataCompleteCallbackListener.dataComplete(dataComplete, false);
						}
					}

					if (isLoadNetWork == ACTION_LOAD_NET_WORK) {
						netWork(context, handler, request, result, iDataCompleteCallbackListener, iDataProgress, isProgress);
					} else {
						dataNotifyAll();
					}

				}

			});
		}

	}

	/**
	 * 获取数据
	 * 
	 * @param request
	 * @param progressInfo
	 * @param context
	 * @return
	 */
	private static String getdata(RequestPost request, ProgressInfo progressInfo, Context context) {
		FileInputStream fis = null;
		try {
			// The cache file location is derived from the request through UrlSpliceUtil.
			String urlFile = UrlSpliceUtil.urlSplice(request);
			fis = FileCacheManager.loadStreamFromSDCard(UrlSpliceUtil.urlInterception(urlFile, context),
					context);
			String str = null;
			if (fis != null) {
				InputStreamReader isr = new InputStreamReader(fis);
				// Progress is measured against available(), taken before reading. For example, 400
				// available bytes and a first line of 100 bytes give 25.
				long length = fis.available();
				int count = 0;
				int pc = 0;
				BufferedReader br = new BufferedReader(isr);
				StringBuilder sb = new StringBuilder();
				// readLine drops line breaks, so the returned text is every line joined with no
				// separator.
				while ((str = br.readLine()) != null) {
					if (progressInfo != null) {
						count += str.getBytes().length;
						pc = (int) (count * 100 / length);
						progressInfo.setProgressCount(pc);
					}
					sb.append(str);
				}
				// Forced to 100 at the end because the stripped line breaks keep the running count
				// below the file size.
				if (progressInfo != null)
					progressInfo.setProgressCount(100);
				return sb.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		// Returns null when there is no cache file or reading fails; callers treat null and empty
		// text alike as no cache.
		return null;
	}

	/** 下载文件 */
	protected static void download(final Context context, final String url, final String savePath,
			ProgressInfo progressInfo, final IDataCompleteListener iDataCompleteListener) {
		final ProgessingThreadUtil ptu = new ProgessingThreadUtil();
		// Without network nothing is started, and the listener is never called.
		if (Utils.isSysNetAvailable(context))
			ptu.processingThread(new ProgressRunnable(progressInfo, new IDoubleThreadListener() {

				@Override
				public void dataProgress(int progress) {
					if (iDataCompleteListener != null)
						iDataCompleteListener.dataProgress(progress);
				}

				@Override
				public void dataProcessing(ProgressInfo progressInfo) {
					// The download result is reported with a false flag once the file helper
					// returns.
					String result = HttpManagerUtil.getHttpGetDownloadFileToSaveSDCard(url, savePath, progressInfo,
							context);
					if (iDataCompleteListener != null)
						iDataCompleteListener.dataComplete(result, false);
				}
			}));
	}

	/**
	 * 获取assets下文件
	 * 
	 * @param context
	 * @param url
	 * @param iDataCompleteListener
	 */
	protected static void assets(final Context context, final String url,
			final IDataCompleteListener iDataCompleteListener) {
		final ProgessingThreadUtil ptu = new ProgessingThreadUtil();
		ptu.processingThread(new IThreadListener() {

			@Override
			public void dataProcessing() {
				// Asset reads need no network check and no gate.
				String result = HttpManagerUtil.getAssets(context, url, null);
				if (iDataCompleteListener != null)
					iDataCompleteListener.dataComplete(result, false);
			}

		});
	}

	/**
	 * Claims the single work slot. If the slot is not marked cancelled, it waits while mPauseWork
	 * shows another holder, then marks the slot held and not cancelled. Interrupts are swallowed
	 * and the wait resumes.
	 */
	private static void dataWait() {
		synchronized (mPauseWorkLock) {
			if (!isCancel)
				while (mPauseWork) {
					try {
						mPauseWorkLock.wait();
					} catch (InterruptedException e) {
					}
				}
			isCancel = false;
			mPauseWork = true;
		}
	}

	/**
	 * Releases the slot: it clears mPauseWork, wakes every waiter and sets isCancel, so the next
	 * dataWait claims without waiting.
	 */
	public static void dataNotifyAll() {
		mPauseWork = false;
		synchronized (mPauseWorkLock) {
			if (!mPauseWork) {
				mPauseWorkLock.notifyAll();
				isCancel = true;
			}
		}
	}

}

package com.zenvitor.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivolor.R;
import com.zenvitor.data.DLJDataManager;
import com.zenvitor.listener.IDataCompleteCallbackListener;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.IDataProgress;
import com.zenvitor.util.RequestPost;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.ProgressInfo;

/*-------------------------------------
 * 访问数据
 * -------------------------------------
 */
public class DLJDataAccessManager extends DLJDataManager
{
	/**
	 * Chooses where the data comes from. isCache == 1 goes through noNetWork with isLoadNetWork
	 * passed on. Otherwise isLoadNetWork == 2 goes straight to the network. Any other pair does
	 * nothing.
	 */
	public static void accessToData(final Context mActivity, RequestPost request,
			IDataCompleteCallbackListener idcl, IDataProgress idp,
			int isProgress,int isCache, int isLoadNetWork)
	{
		// Created on the calling thread's Looper, so this must be called from a thread that has
		// one.
		Handler _handler_ = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Only EMPTY_NETWORK gives user feedback, as a toast. Other codes are
				// ignored.
				switch (msg.what)
				{
					// 无网络
					case EMPTY_NETWORK:
						Utils.showToast(mActivity, mActivity.getString(R.string.empty_network));
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			};
		};
		// The cache check runs first, so ACTION_LOAD_NET_WORK alone triggers the network path only
		// when isCache isn't ACTION_CACHE.
		if(isCache == ACTION_CACHE)
		{
			noNetWork( mActivity, _handler_, request, idcl,idp, isProgress,isLoadNetWork );
		}
		else if(isLoadNetWork == ACTION_LOAD_NET_WORK)
		{
			netWork( mActivity, _handler_, request, null,  idcl,idp,  isProgress );
		}

	}
	/**
	 * 
	 * @param mActivity
	 * @param request
	 * @param isProgress 是否要显示进度条
	 * @param idcl
	 */
	public static void accessToDataToSDCrad(final Context mActivity, RequestPost request,
			int isProgress,IDataCompleteCallbackListener idcl,IDataProgress idp )
	{
		// No handler is passed, so this path shows no no-network toast.
		noNetWork( mActivity, null, request, idcl,idp, isProgress, ACTION_NO_LOAD_NET_WORK );
		
	}
	/**
	 * 
	 * @param mActivity
	 * @param request
	 * @param isProgress 是否要显示进度条
	 * @param idcl
	 */
	public static void accessToDataToNetWork(final Context mActivity, RequestPost request,
			int isProgress,IDataCompleteCallbackListener idcl,IDataProgress idp )
	{
		// Network only, with no handler and so no no-network toast.
		netWork( mActivity, null, request, null, idcl,idp, isProgress );
		
	}

	public static void accessToData(final Context mActivity, RequestPost request,
			IDataCompleteCallbackListener idcl, IDataProgress idp,
			int isCache, int isLoadNetWork)
	{
		// Same as the seven-argument overload with isProgress fixed at ACTION_NO_PROGRESS.
		accessToData( mActivity, request, idcl,idp,ACTION_NO_PROGRESS, isCache , isLoadNetWork);
		
	}

	public static void downloadFile(final Context context,
			String url, String savePath, ProgressInfo progressInfo,
			IDataCompleteListener listener)
	{
		// Thin delegate; progress and completion come through progressInfo and listener.
		download( context, url, savePath,  progressInfo,
				listener);
	}

	public static void getAssets(final Context context,  
			String url , 
			IDataCompleteListener listener)
	{
		// Thin delegate that reads url through assets and reports to listener.
		assets( context, url,  listener );
	}

}

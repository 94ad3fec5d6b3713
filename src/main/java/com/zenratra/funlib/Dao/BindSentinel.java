/*
 * Binds the device. requestData remembers the id and asks the download helper to bind it through
 * an UpadateDeviceInfoParser, and handlerData reads the reply. On code "200" the id and a true
 * flag are stored through WShareValueManager, WDaemonService is started and the activity is
 * closed. A null reply or any other code stores an empty id and a false flag instead.
 */
package com.zenratra.funlib.Dao;

import android.app.Activity;
import android.content.Intent;

import com.zenratra.funlib.manager.WShareValueManager;
import com.zenratra.funlib.service.WDaemonService;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.parser.UpadateDeviceInfoParser;
import com.zenvitor.util.Utils;
import com.zenvitor.vo.BaseVo;
import com.zenvitor.vo.UpdateDeviceInfoVo;

/**
 *  绑定哨兵
 *  绑定成功 之后，将 绑定 id 进行存储 并启动守护服务
 */
public final class BindSentinel extends AbstractDataMannager{
	
	/**
	 * Kept between requestData and handlerData so that the success branch stores the same id that
	 * was sent.
	 */
	String bindingId;

	public BindSentinel(BaseActivity context) {
		super(context);
		parserImpl = new UpadateDeviceInfoParser(null, null, mContext);
	}

	@Override
	public void requestData(String params) {
		bindingId = params;
		dataDownLoadHelper.bindDevice(params, parserImpl);
	}

	@Override
	public void handlerData(BaseVo baseVo) {
		if (baseVo == null) {
			Utils.showToast(mContext, "绑定出错");
			WShareValueManager.putBinddingId(mContext, "");
			WShareValueManager.putBinding(mContext, false);
		}else {
			UpdateDeviceInfoVo upVo =  (UpdateDeviceInfoVo) baseVo;
			// Only the exact string "200" counts as success; getCode() must not return null here.
			if(upVo.getCode().equals("200")){
				Utils.showToast(mContext, "绑定成功");
				WShareValueManager.putBinddingId(mContext, bindingId);
				WShareValueManager.putBinding(mContext, true);
				//存储绑定id 启动 守护服务
				Intent intent =  new Intent(mContext, WDaemonService.class);
				// The cast to Activity on the next line works because the constructor only accepts
				// a BaseActivity as the context.
				mContext.startService(intent);
				((Activity) mContext).finish();
			}else{
				Utils.showToast(mContext, "绑定出错");
				WShareValueManager.putBinddingId(mContext, "");
				WShareValueManager.putBinding(mContext, false);
			}
			
			
		}
		
	}
	

}

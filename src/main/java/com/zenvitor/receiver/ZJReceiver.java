/*
 * Cleans up after a downloaded APK is installed: when a broadcast reports the watched package
 * added or replaced, the file at the stored APK path is deleted, and a replacement also clears the
 * stored new-version flag.
 */
package com.zenvitor.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvitor.manager.DLJShareValueManager;

import java.io.File;

@SuppressLint("ParserError")
public class ZJReceiver extends BroadcastReceiver { 
	private String pekageName;
	public ZJReceiver(String packageName){ 
		this.pekageName = packageName;
	}
	
	@Override 
	public void onReceive(Context context, Intent intent) {  
		String action = intent.getAction(); 
		if(Intent.ACTION_PACKAGE_REPLACED.equals(action)){
			// getDataString is "package:" followed by the package name, so substring(8) strips
			// that eight-character prefix.
			if(pekageName.equals(intent.getDataString().substring(8))){
				File file = new File(DLJShareValueManager.getAPKPath(context));
		    	if(file.exists()){
					file.delete();	
		    	}
		    	DLJShareValueManager.putNewVersion(context, false); 
			}
		}else if(Intent.ACTION_PACKAGE_ADDED.equals(action)){
			if(pekageName.equals(intent.getDataString().substring(8))){ 
				File file = new File(DLJShareValueManager.getAPKPath(context));
		    	if(file.exists()){
					file.delete();	
		    	}
			}
		}
	}
}

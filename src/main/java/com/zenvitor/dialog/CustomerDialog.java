/*
 * Base dialog whose subclasses supply the layout in init and the progress display in setDProgress.
 * The public setTitle, setMessage and setProgress can be called from any thread. Each posts a
 * Message to the handler, whose handleMessage then calls the matching setD method on the handler's
 * thread. The what codes are 0 for progress with an Integer, 1 for title and 2 for message, each
 * carrying a String.
 */
package com.zenvitor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitor.packages.widget.MyTitleBar;

/**
 * @Description 基础dialog文字描述弹出
 */
public abstract class CustomerDialog extends Dialog {
	protected MyTitleBar myTitleBar;
	protected ProgressBar progressBar;
	protected TextView tMessage;
	/**
	 * A Handler built with no Looper binds to the thread that constructs the dialog, so the dialog
	 * must be built on the main thread for the setD methods to run there.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// setProgress boxes its int into msg.obj, so the cast to Integer holds for
				// messages sent through it.
				Integer pro = (Integer) msg.obj;
				setDProgress(pro);
				break;
			case 1:
				String title = (String) msg.obj;
				setDTitle(title);
				break;
			case 2:
				String message = (String) msg.obj;
				setDMessage(message);
				break;
			}
		}

	};

	public CustomerDialog(Context context) {
		super(context);
		// init runs inside the superclass constructor, before a subclass's own field initializers.
		// A subclass field given an initializer would overwrite what init assigned to it.
		init(context);
	}

	public CustomerDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public CustomerDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	protected abstract void init(Context context);

	/**
	 * 设置录入信息只限于主线程，否则需要使用setTitle 需要时可在子类重写
	 * 
	 * @param title
	 */
	protected void setDTitle(String title) {
		// The title bar and message view are null-checked because a subclass may not assign them
		// in init.
		if (myTitleBar != null) {
			myTitleBar.setTitle(title);
		}
	}

	/**
	 * 设置录入信息只限于主线程，否则需要使用setMessage 需要时可在子类重写
	 * 
	 * @param msg
	 */
	protected void setDMessage(String msg) {
		if (tMessage != null) {
			tMessage.setText(msg);
		}
	}

	/**
	 * 刷新进度条，只限于主线程，否则需要使用setProgress
	 * 
	 * @param progress
	 */
	protected abstract void setDProgress(int progress);

	/**
	 * 设置录入信息除setDTitle() setDMessage()外，允许后台操作
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		handler.sendMessage(Message.obtain(handler, 1, title));
	}

	/**
	 * 设置录入信息除setDTitle() setDMessage()外，允许后台操作
	 * 
	 * @param msg
	 */
	public void setMessage(String msg) {
		handler.sendMessage(Message.obtain(handler, 2, msg));
	}

	/**
	 * 设置进度，除setDProgress()外，允许后台操作
	 * 
	 * @param pro
	 */
	public void setProgress(int pro) {
		handler.sendMessage(Message.obtain(handler, 0, pro));
	}
}

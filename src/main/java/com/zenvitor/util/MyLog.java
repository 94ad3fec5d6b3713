/*
 * Buffers log text and writes it to a private app file, shows short toast messages, and manages
 * one shared progress dialog. Log must run before save, because save uses the application context
 * that Log stores.
 */
package com.zenvitor.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MyLog {

	public static void LogI(Object object) {
	}

	public static void LogI(int i) {

	}

	public static void LogI(String tag, float i) {

	}

	public static void LogI(String tag, int i) {

	}

	public static void LogI(String i) {

	}

	public static void LogI(String qr, boolean i) {

	}

	public static void LogI(String qr, String i) {
	}

	public static void LogI(byte[] s) {
	}

	public static void LogI(String qr, byte[] s) {
	}

	public static void LogPrint(String s) {
	}

	private static Context context = null;
	/**
	 * Grows for the life of the process: entries are appended with no separator and never cleared,
	 * so each save writes the whole history again.
	 */
	private static StringBuffer logData = new StringBuffer();

	public static void Log(String slog, Context con, boolean bImmediately) {
		context = con.getApplicationContext();
		logData.append(slog);

		// When the text is not saved now, it still stays in logData and is written by the next
		// immediate call.
		if (bImmediately == true) {
			save();
		} else {
			Toast toast = Toast.makeText(con, slog.toString(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	private static boolean save() {
		boolean isSuc = false;
		final String logFileName = "log.txt";
		Properties logText = new Properties();
		logText.put("logTxt", logData.toString());
		FileOutputStream outputStream = null;
		try {
			// MODE_PRIVATE replaces any earlier file, and the buffer is stored as the single
			// property logTxt, so the file holds one entry with everything buffered so far.
			outputStream = context.openFileOutput(logFileName,
					Context.MODE_PRIVATE);
			logText.store(outputStream, "");
			isSuc = true;
		} catch (FileNotFoundException e) {
			isSuc = false;
		} catch (IOException e) {
			isSuc = false;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					isSuc = false;
				}
			}
		}
		return isSuc;
	}

	private static final String LOGE_DEBUG_TAG = "DEBUG";

	/**
	 * One dialog is shared by the whole app. A second showDialog from the same Activity reuses it
	 * and only changes the message; another Activity gets a dialog of its own.
	 */
	private static ProgressDialog pd = null;

	public static void showDialog(Context context, String title) {
		// context must be an Activity; any other Context fails this cast with a
		// ClassCastException.
		if (!((Activity) context).isFinishing()) {
			if (pd == null || pd.getOwnerActivity() != context) {
				pd = new ProgressDialog(context);
				pd.setOwnerActivity((Activity) context);
				pd.setTitle(null);
				pd.setCancelable(true);
				pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Clear the shared field only if the cancelled dialog is still the current
						// one, so that cancelling an older dialog does not drop a newer one.
						if (pd == dialog) {
							pd = null;
						}
					}
				});
			}
			pd.setMessage(title);
			pd.show();
		}

	}

	public static void dismissDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
			pd = null;
		}
	}
}

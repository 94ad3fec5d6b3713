/*
 * Downloads the file at versionUrl into saveFileName through a FileDownloadThread and reports
 * progress to a Handler, using the message codes passed to the constructor. run first opens a
 * connection only to read the content length, then starts the worker. Every 500 ms it reads the
 * worker's downloaded size, turns it into a percentage and posts request_progress, or posts
 * result_download once the worker reports finished. Any exception posts result_err with the last
 * percentage.
 */
package com.zenvitor.thread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint({ "ParserError", "ParserError", "ParserError", "ParserError",
		"ParserError" })
public class VersionUpdateThread extends Thread {
	Handler handler;
	int request_progress, result_download,result_err;
	int startposition;
	int count = 0;
	boolean isDownLoad = true;
	String versionUrl;

	String saveFileName;
	int progress;

	public VersionUpdateThread(final Handler handler, final String versionUrl,
			final int startposition, final String saveFileName,
			final int request_progress, final int result_download,final int result_err) {
		this.handler = handler;
		this.startposition = startposition;
		this.request_progress = request_progress;
		this.result_download = result_download;
		this.saveFileName = saveFileName;
		this.versionUrl = versionUrl;
		this.result_err = result_err;
	}

	// count is the byte total read from the worker on the latest poll.
	public int getCount() {
		return count;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public boolean isDownLoad() {
		return isDownLoad;
	}

	public void setDownLoad(final boolean isDownLoad) {
		this.isDownLoad = isDownLoad;
	}

	public int getStartposition() {
		return startposition;
	}

	public void setStartposition(final int startposition) {
		this.startposition = startposition;
	}

	@Override
	public void run() {
		try {
			final URL url = new URL(versionUrl);
			HttpURLConnection connection_temp = (HttpURLConnection) url
					.openConnection();
			connection_temp.connect();
			// The length comes from this separate request and is handed to the worker together
			// with startposition.
			final int lenght = connection_temp.getContentLength();
			connection_temp.disconnect();
			String apkFile = saveFileName;
			final File ApkFile = new File(apkFile);
			final FileDownloadThread fdt = new FileDownloadThread(handler, url,
					ApkFile, startposition, lenght);
			fdt.start();
			boolean finished = false;
			while (!finished) {
				// finished is reset to false only while the worker is still running, so the
				// result_download message is posted once and the loop ends after one more sleep.
				finished = true;
				count = fdt.getDownloadSize();
				// The float cast avoids integer division, so 2500000 of 10000000 bytes gives 0.25
				// * 100 = 25 rather than 0.
				progress = (int) (((float) count / lenght) * 100);
				if (!fdt.isFinished()) {
					finished = false;
					handler.sendMessage(Message.obtain(handler,
							request_progress, progress));
				} else {
					handler.sendMessage(Message.obtain(handler,
							result_download, progress));
				}
				try {
					sleep(500);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (MalformedURLException e) {
			handler.sendMessage(Message.obtain(handler, result_err, progress));
			e.printStackTrace();
		} catch (IOException e) {
			handler.sendMessage(Message.obtain(handler, result_err, progress));
			e.printStackTrace();
		} catch (Exception e) {
			handler.sendMessage(Message.obtain(handler, result_err, progress));
			e.printStackTrace();
		}
	}

}

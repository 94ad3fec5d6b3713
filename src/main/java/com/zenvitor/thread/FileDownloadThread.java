/*
 * Downloads one byte range of a URL on its own thread and writes it into a RandomAccessFile at the
 * same offset, so several threads can fill parts of one file. A caller starts the thread, then
 * polls getDownloadSize and isFinished. Both fields are volatile, so those reads see the worker's
 * latest updates. finished is set in finally, so it becomes true on failure as well as on success.
 */
package com.zenvitor.thread;

import android.os.Handler;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件从startPosition到endPosition（不含）的字节，写入本地文件的同一位置
 */
public class FileDownloadThread extends Thread {

	private static final int BUFFER_SIZE = 8 * 1024;

	private final URL url;
	private final File file;
	private final int startPosition;
	private final int endPosition;
	private volatile int downloadSize;
	private volatile boolean finished;

	public FileDownloadThread(Handler handler, URL url, File file, int startPosition, int endPosition) {
		this.url = url;
		this.file = file;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		// Until run records the real position, progress reads as startPosition, so a new range
		// shows nothing downloaded yet.
		this.downloadSize = startPosition;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
			// HTTP ranges are inclusive at both ends, hence endPosition - 1. Start 0 and end 1024
			// request bytes=0-1023, exactly 1024 bytes.
			connection.setRequestProperty("Range", "bytes=" + startPosition + "-" + (endPosition - 1));
			in = connection.getInputStream();
			// 服务器不支持Range时返回整个文件，从头写起
			int position = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? startPosition : 0;
			File dir = file.getParentFile();
			// Missing parent directories are created first, because opening a RandomAccessFile
			// fails when its directory does not exist.
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			// Mode "rw" creates the file if needed and does not truncate it, so ranges already
			// written by other threads stay in place.
			out = new RandomAccessFile(file, "rw");
			// RandomAccessFile allows seeking past the current end of the file.
			out.seek(position);
			downloadSize = position;
			byte[] buffer = new byte[BUFFER_SIZE];
			int len;
			// Reads until the end of the stream. If the server sent the whole file, writing starts
			// at 0 and covers all of it.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloadSize += len;
			}
		} catch (Exception e) {
			// Failures are only logged. The reached position stays in downloadSize, and finished
			// is still set below.
			Log.e("FileDownloadThread", "download failed: " + e);
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (connection != null) {
				connection.disconnect();
			}
			// finished is set last, after the streams are closed and the connection is released.
			finished = true;
		}
	}

	/**
	 * Close errors are logged and dropped, so one failing close does not skip the remaining
	 * cleanup in finally.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
			Log.e("FileDownloadThread", "close failed: " + e);
		}
	}

	/** 已下载到的位置（含起始位置之前的字节） */
	public int getDownloadSize() {
		return downloadSize;
	}

	public boolean isFinished() {
		return finished;
	}
}

/*
 * Reports whether a batch download is present by checking that a file exists at the given path.
 */
package com.zenvitor.data;

import java.io.File;

public class DLJBatchDownloadManager {
	public static void startBatchDownload(String downloadurl) {
		
	}
	
	public static boolean isBatchDownload(String filepath){
		File file = new File(filepath);
		return file.exists() ? true : false;

	}
}

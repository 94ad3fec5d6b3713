/*
 * Reads and writes cached files on external storage: strings and streams are copied into files
 * whose paths come from UrlSpliceUtil, and images are decoded from those files or from the app's
 * assets. The cache directory can also be emptied. Every method is static and the class holds no
 * state beyond constants, so calls may come in any order. Image decoding uses RGB_565, and
 * decoding a stored file retries with a larger inSampleSize after an OutOfMemoryError. Most
 * failures are logged and reported as false or null rather than thrown.
 */
package com.zenvitor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvitor.bitmapfun.util.AsyncTask;
import com.zenvitor.bitmapfun.util.BitMapWorkerLoading;
import com.zenvitor.bitmapfun.util.ImageResizer;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCacheManager {

	private static final String TAG = FileCacheManager.class.getName();
	/**
	 * Wrapped in separators, so on a system whose separator is "/" this is "/.museum/", which
	 * IOUtilities.getExternalFile resolves to the cache directory.
	 */
	public static final String CACHE_DIR = File.separator +".museum"+ File.separator;
	
	/**
	 * Creates the directory tree and an empty ".noFile" file inside it, but only when the path did
	 * not exist yet; an existing directory is returned untouched.
	 */
	private static File prepareCacheByExtDir(final File path) throws IOException
	{
		if(!path.exists())
		{
			path.mkdirs();
			new File(path,".noFile").createNewFile();
		}
		return path;
	}
	
	public static File getCacheDirectory()
	{
		return getCacheDirByName(CACHE_DIR);
	}
	private static File getCacheDirByName(final String dirString)
	{
		return IOUtilities.getExternalFile(dirString);
	}
	public static void deleteAllCache() {
			File newFile = getCacheDirectory();
			deleteCache(newFile);
	}
	/**
	 * Walks the tree depth first and deletes each regular file it reaches; directory entries
	 * themselves are not deleted here.
	 */
	private static void deleteCache(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
			if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteCache(files[i]);
				}
			}
		}
	}
	/**
	 * Ownership of inputStream passes to this method, which closes it in every case. A null stream
	 * returns false without creating a file.
	 */
	public static boolean saveFileToSdCard(final InputStream inputStream, final String fileName, final Context context) {
		boolean isSaveSuccess = false;
		if (inputStream != null) {
			final int BUFFER_SIZE = 1024;
			FileOutputStream outputStream = null;
			byte[] buffer = new byte[BUFFER_SIZE];
			try {
				MyLog.LogI("SAVE IMAGE: ", fileName);
				// The target path is whatever urlInterception returns for this name and context,
				// not a path under getCacheDirectory.
				String name = UrlSpliceUtil.urlInterception(fileName, context);
				File newFile = new File(name);
				outputStream = new FileOutputStream(newFile);
				while (true) {
					int num = inputStream.read(buffer, 0, BUFFER_SIZE);
					// Success is set only on reaching end of stream, so any exception thrown
					// before that leaves the result false even if part of the file was written.
					if (num == -1) {
						outputStream.flush();
						isSaveSuccess = true;
						break;
					}
					outputStream.write(buffer, 0, num);
				}

			} catch (final FileNotFoundException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null) {
						outputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}

		}
		return isSaveSuccess;
	}

	/**
	 * The text is encoded with the platform default charset by getBytes, then copied in 1024-byte
	 * chunks the same way as the stream overload. Null text returns false and writes nothing.
	 */
	public static boolean saveFileToSdCard(final String dataFileContext, final String fileName, final Context context) {
		boolean isSaveSuccess = false;
		if (dataFileContext != null) {
			final int BUFFER_SIZE = 1024;
			FileOutputStream outputStream = null;
			ByteArrayInputStream inputStream = null;
			byte[] buffer = new byte[BUFFER_SIZE];
			try {

				String url = UrlSpliceUtil.urlInterception(fileName, context);
				File newFile = new File(url);
				if (!newFile.exists()) {
					newFile.createNewFile();
				}
				outputStream = new FileOutputStream(newFile);
				inputStream = new ByteArrayInputStream(dataFileContext.getBytes());
				while (true) {
					int num = inputStream.read(buffer, 0, BUFFER_SIZE);
					if (num == -1) {
						outputStream.flush();
						isSaveSuccess = true;
						break;
					}
					outputStream.write(buffer, 0, num);
				}

			} catch (final FileNotFoundException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (outputStream != null) {
						outputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}

		}
		return isSaveSuccess;
	}

	public static boolean isImageFileCached(final String fileName) {
		// Unlike the other lookups, the name is resolved directly against the cache directory
		// rather than through urlInterception.
		File newFile = new File(getCacheDirectory(), fileName);

		return newFile.exists();
	}

	/**
	 * Loading images from SD card
	 * @param imageFileName Store SD card in the image name
	 * @return Bitmap Need a specific access to the picture of the bitmap, return null on behalf of the picture does not exist
	 */
	public static Bitmap loadImageFromSDCard(final String imageFileName,final Context context) {
		return loadImageFromSDCard(null,imageFileName,context);
	}
	/**
	 * With a task, the whole file is first read into memory so progress can be published and the
	 * buffer rewound for retries. Without one, the file stream is decoded directly and reopened on
	 * each retry.
	 */
	public static Bitmap loadImageFromSDCard(
			final AsyncTask<Object, Integer, BitMapWorkerLoading> asyncTask,
			final String imageFileName,
			final Context context) {
		String name = UrlSpliceUtil.urlInterception(imageFileName, context);
		File newFile = new File(name);

		// File does not exist
		if (!newFile.exists()) {
			return null;
		}

		Bitmap bitmap = null;
		int inSampleSize = 1;
		boolean isScroll = true;
		FileInputStream fileInputStream = null;
		InputStream inputStream = null;
		ByteArrayOutputStream bos = null;
		try {
			fileInputStream = new FileInputStream(name);
			inputStream = fileInputStream;
			if (asyncTask != null) {
				bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int num = 0;
				// For an empty file this is 0, so the percentage division below throws
				// ArithmeticException, which is caught at the outer level and leaves the result
				// null.
				int len = fileInputStream.available();
				int progress = 0;
				long rev = 0;
				while ((num = fileInputStream.read(buffer)) != -1) {
					if (asyncTask != null) {
						rev += num;
						// Percentage of bytes read so far: with len 4096, the first 1024-byte
						// chunk gives 1024*100/4096 = 25.
						progress = (int) ((rev * 100l) / len);
						asyncTask.publishProgress(progress);
					}
					bos.write(buffer, 0, num);
				}

				if (asyncTask != null) {
					asyncTask.publishProgress(100);
				}
				byte[] data = bos.toByteArray();
				inputStream = new ByteArrayInputStream(data);
			}
			// Each OutOfMemoryError raises the sample size by one (1, 2, 3, ...), shrinking the
			// decoded image, and decoding starts again from the beginning of the data.
			while (isScroll) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = inSampleSize;
					// RGB_565 stores two bytes per pixel and no alpha channel, halving memory
					// compared with ARGB_8888.
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					bitmap = BitmapFactory.decodeStream(inputStream, null,
							options);

					isScroll = false;
				} catch (final OutOfMemoryError outOfMemoryError) {
					outOfMemoryError.printStackTrace();
					inSampleSize++;
					if (inputStream instanceof ByteArrayInputStream) {
						// ByteArrayInputStream.reset returns to its mark, which is position 0
						// here, so the buffered bytes are decoded again without rereading the
						// file.
						inputStream.reset();
					} else {
						fileInputStream.close();
						fileInputStream = new FileInputStream(name);
						inputStream = fileInputStream;
					}
					continue;
				}
			}
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		} catch (final ArithmeticException e) {
            e.printStackTrace();
        } finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public static Bitmap loadImageFromAssets(final String fileName,
	                                         final Context context) {
		return loadImageFromAssets(fileName, context, null);
	}

	public static Bitmap loadImageFromAssets(final String imageFileName,
			final Context context, final ImageSize size) {
		// must be exist in your project's assets file
		Bitmap bitmap = null;
		int inSampleSize = 1;
		boolean isScroll = true;
		// A null stream from Utils.open is treated as a missing asset.
		InputStream inputStream = Utils.open(context, imageFileName);
		if (inputStream == null)
			return null;
		while (isScroll) {
			try {
				// When a target size is given, ImageResizer does the sampling and the local
				// inSampleSize is not used.
				if (size != null)
					bitmap = ImageResizer.decodeSampledBitmapFromStream(
							inputStream, size.getWidth(), size.getHeight());
				else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = inSampleSize;
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					bitmap = BitmapFactory.decodeStream(inputStream, null,
							options);
				}

				isScroll = false;
			} catch (final OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				inSampleSize++;
				// the stream is closed below, so no further attempt is made
				break;
			}
			finally
			{
				if(inputStream!=null)try
				{
					inputStream.close();
				}catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Besides returning the result, this prints the resolved path and its state to standard error
	 * on every call.
	 */
	public static boolean fileExist(final String fileName, final Context context) {
		String name = UrlSpliceUtil.urlInterception(fileName, context);
		File newFile = new File(name);
		if (newFile.exists()) {
			System.err.println(name + " ===is exists");
			return true;
		} else {

			System.err.println(name + " ===is not exists");
			return false;
		}
	}

	/**
	 * The caller receives an open stream and is responsible for closing it. Null is returned for a
	 * null name, a missing file, or a file that cannot be opened.
	 */
	public static FileInputStream loadStreamFromSDCard(
			final String imageFileName, final Context context) {
		String name = null;
		if (imageFileName != null) {
			name = UrlSpliceUtil.urlInterception(imageFileName, context);
		} else {
			return null;
		}
		File newFile = new File(name);
		MyLog.LogI("Load SD Card Image Name: ", name);

		if (newFile.exists())
			try {
				return new FileInputStream(newFile);
			} catch (final FileNotFoundException e) {
				e.printStackTrace();
			}
		return null;
	}

	/***
	 * Data files save to the SD card
	 * @param dataFileContext Data file content
	 */
	public static void saveDataFileToSDCard(final RequestPost requestPost,
			final String dataFileContext,final Context context) {
		// The file name is derived from the request by urlSplice, so the same request maps to the
		// same file and later saves overwrite it; the boolean result of the save is discarded.
		String url = UrlSpliceUtil.urlSplice(requestPost);
		saveFileToSdCard(dataFileContext, url,context);
	}

}

/*
 * Creates folders and files, copies an input stream into a file, and records a download's state as
 * an empty marker file named after its md5. The marker's name holds the state: a bare 32-character
 * md5 stem, or that stem with "@" for downloading or "#" for waiting, followed by ".md5".
 * setDownLoadStatus writes this name and downLoadStatus reads it back. Both locate the marker
 * through getGoalFile, which lists the folder from UrlSpliceUtil's save path. Failures are printed
 * and swallowed rather than thrown.
 */
package com.zenvitor.util;

import android.content.Context;

import com.zenvitor.bitmapfun.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件和文件夹的操作
 * 
 */

public class FileOperator {

	public FileOperator() {
	}
	//创建新文件夹
	public static void newFolder(String pathName) {
		try {
			File fileFolder = new File(pathName);  
			// mkdirs also creates missing parents, e.g. "a/b/c" with only "a" present creates both
			// "b" and "c".
			if (!fileFolder.exists())   
			{  
				fileFolder.mkdirs();  
			}
		} catch (Exception e) {
			System.out.println("*****Problem Creating new Folder*****" + pathName + "*****");
			e.printStackTrace();
		}
	}
	//创建新文件
	public static void newFile(String pathToName, String name){
		try {
			//文件存在则删除，如果不存在则创建
			File file = new File(pathToName + File.separator + name);
			// An existing file is deleted and not recreated, so afterwards the file exists only if
			// it was absent before. createNewFile needs the parent folder to exist, otherwise its
			// IOException is caught and printed below.
			if(file.exists()){
				file.delete();
			}else{
				file.createNewFile();
			}
		} catch (Exception e) {
			System.out.println("*****Problem Creating new File*****" + pathToName + File.separator + name + "*****");
			e.printStackTrace();
		}
	}
	
	public static void newFolderAndFile(String pathToName, String name){
		try {
			// The folder comes first so that createNewFile in newFile finds its parent directory.
			newFolder(pathToName);
			newFile(pathToName,name);
		} catch (Exception e) {
			System.out.println("*****Problem Creating new FolderAndFile*****" + pathToName + File.separator + name + "*****");
			e.printStackTrace();
		}
	}
	/**
	 * 将输入流内容写入到文件中
	 * 
	 * @param input 输入流
	 * @param filePathAndName 文件路径，名
	 */
	public static void outBinaryFile(FileInputStream input,String filePathAndName)
	{
		FileOutputStream outFile;
		try
		{
			// Creates or truncates the target. An unopenable path, e.g. one whose folder is
			// missing, throws FileNotFoundException, which the outer catch handles.
			outFile = new FileOutputStream(filePathAndName);
			int byteread = 0; //读取的字节数
			byte[] bytes = new byte[1024];
			try
			{
				// read returns -1 at the end of the stream, and only byteread bytes of each chunk
				// are written, so a 2500-byte input is written as 1024 + 1024 + 452.
				while ((byteread = input.read(bytes, 0, 1024)) != -1) {
					outFile.write(bytes, 0, byteread);
				}
				outFile.close();
			}
			catch(IOException e)
			{
				System.out.println("*****Problem BinaryDataOut,Bytes Array*****");
				e.printStackTrace();
				try
				{
					outFile.close();
				}
				catch(IOException e3)
				{
					e3.printStackTrace();
				}
			}
		}
		catch(FileNotFoundException e2)
		{
			System.out.println("*****Problem BinaryDataOut,File "+filePathAndName+"Not Found*****");
			e2.printStackTrace();
		}
		try
		{
			// Reached after success and after both handled failures, so the caller's input stream
			// is closed here and must not be reused.
			input.close();
		}
		catch(IOException e)
		{
			System.out.println("*****Problem Close input*****");
			e.printStackTrace();
		}
	}
	/**
	 * 设置文件下载状态
	 * @param url String，文件路径
	 * @param md5 String，文件md5
	 * @param status 下载状态
	 * @param ctx android中的context
	 */
	public static void setDownLoadStatus(String url,String md5,DownLoadStatus status,Context ctx){
		// The md5 serves as the name filter. The found marker's stem, the text before its first
		// dot, is either the bare md5 or the md5 with a one-character prefix.
		File file = getGoalFile(url,md5,ctx);
		if(file!=null){
			String fileName = file.getName();
			String fileNameTen = fileName.substring(0,fileName.indexOf("."));
			// A 33-character stem carries a prefix, and dropping it gives the bare name for
			// rename, e.g. "@<md5>.md5" with WAIT becomes "#<md5>.md5". A name without a dot makes
			// substring throw.
			if(fileNameTen.length()==33){
				fileName = fileNameTen.substring(1)+".md5";
			}
			fileName = rename(status, fileName);
			File newPath = new File(file.getParent()+File.separator+fileName);
			// The marker stays in the same folder, so the next downLoadStatus call reads the new
			// prefix.
			file.renameTo(newPath);
		}else{
			// With no marker yet, an empty "<prefix><md5>.md5" file is created beside the cache
			// path for url, e.g. WAIT gives "#<md5>.md5".
			String fileName = md5;
			fileName = rename(status, fileName)+".md5";
			File home = new File(Utils.getExternalCacheDirString(ctx)+url);
			String pathToName = home.getParent()+File.separator;
			newFile(pathToName, fileName);
		}
	}
	
	/**
	 * 文件名根据下载状态加前缀：下载中为"@"，等待为"#"
	 * @param status 下载状态
	 * @param fileName 文件名
	 * @return 新的文件名
	 */
	private static String rename(DownLoadStatus status,String fileName){
		// CANDOWNLOAD and DOWNLOADED leave the name bare, and a bare 32-character stem is what
		// downLoadStatus compares with the expected md5.
		switch(status){
		case CANDOWNLOAD:
			break;
		case DOWNLOADING:
			fileName = "@"+fileName;
			break;
		case DOWNLOADED:
			break;
		case WAIT:
			fileName = "#"+fileName;
			break;	
		}
		return fileName;
	}
	/**
	 * 判断文件下载状态
	 * 
	 * @param path 文件路径
	 * @param md5 文件md5
	 * @param ctx android中的context
	 * @return DownLoadStatus 下载的四种状态的枚举类型
	 */
	public static DownLoadStatus downLoadStatus(String path,String md5,Context ctx){
		// This default is also kept for a 33-character stem starting with neither "@" nor "#", and
		// for any length other than 32 or 33.
		DownLoadStatus status = DownLoadStatus.DOWNLOADED;
		File md5File = getGoalFile(path,".md5",ctx);
		if(md5File!=null){
			String fileName = md5File.getName();
			String fileMD5 = fileName.substring(0, fileName.indexOf("."));
			int lenght = fileMD5.length();
			// For a bare stem, a match with the expected md5 gives DOWNLOADED and any other md5
			// gives CANDOWNLOAD.
			if(lenght==32){
				if(fileMD5.equals(md5)){
					status = DownLoadStatus.DOWNLOADED;
				}else{
					status = DownLoadStatus.CANDOWNLOAD;
				}
			}else if(lenght==33){
				if(fileMD5.startsWith("@")){
					status = DownLoadStatus.DOWNLOADING;
				}else if(fileMD5.startsWith("#")){
					status = DownLoadStatus.WAIT;
				}
			}
		}else{
			status = DownLoadStatus.CANDOWNLOAD;
		}
		return status;
	}
	/**
	 * 
	 * 根据路径获取目标文件
	 * @param url
	 * @param fileNamePattern String 文件名过滤条件
	 * @param ctx
	 * @return 第一个匹配的文件，没有则为null
	 */
	public static File getGoalFile(String url,String fileNamePattern,Context ctx){
		String fileSavePath = UrlSpliceUtil.getFileSavePath(url,ctx);
		File file=null;
		File home = new File(fileSavePath);
		String parentpath;
		// A save path that is an existing file is searched in its folder. Any other path,
		// including one not yet created, is treated as the folder itself.
		if(home.isFile()){
			parentpath = home.getParent();
		}else{
			parentpath = home.getPath();
		}
		file = new File(parentpath);
		// listFiles returns null when the folder is missing or not a directory. Its order is
		// unspecified, so with several matches the returned file is not fixed.
		File[] files = file.listFiles(new GenalFileNameFilter(fileNamePattern));
		file = files!=null&&files.length>0?files[0]:null;
		return file;
	}
	/**
	 * 判断文件是否存在
	 */
	public static boolean isExists(String filePath){	      
        File file = new File(filePath);  
        return file.exists();  
	}
}

/*
 * Extracts zip archives into a directory resolved by UrlSpliceUtil.getFileSaveDirectoryPath, from
 * either a file path or an open stream; both entry points go through parserZip, which walks the
 * entries in order and reports success as a boolean rather than throwing.
 */
package com.zenvitor.parser;

import android.content.Context;

import com.zenvitor.base.BaseParser;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipParser extends BaseParser{
	 public static boolean unzip(String zipName,String unpath, Context context) throws Exception{
		 
    	 unpath = UrlSpliceUtil.getFileSaveDirectoryPath(unpath, context);
         ZipInputStream  in = new ZipInputStream(new FileInputStream( zipName ));
         // The archive file is deleted after extraction whether or not parserZip succeeded; if
         // opening it throws, the exception propagates and nothing is deleted.
         boolean isSuccess = parserZip(in, unpath, context);
         in.close();
		 File file = new File(zipName);
		 if(file.exists()){
			 Utils.delFile( file );
		 }
         return isSuccess ;
     }
	 public static boolean unzip(InputStream  inputStream,String unpath, Context context) throws Exception{
    	 unpath = UrlSpliceUtil.getFileSaveDirectoryPath( unpath, context );
         ZipInputStream  in = new ZipInputStream(inputStream);
         // parserZip closes the caller's stream only on the success path; when it returns false
         // the stream is left open.
         return parserZip(in, unpath, context);
     }
	    
	 private static boolean parserZip( ZipInputStream in, String unpath, Context context ) {
		 ZipEntry z;
		 try {
	            while ((z = in.getNextEntry()) != null) {
	                String  name =  z.getName();
	                // 跳过解压后会落到目标目录之外的条目
	                if (!new File(unpath + name).getCanonicalPath()
	                        .startsWith(new File(unpath).getCanonicalPath() + File.separator)) {
	                    continue;
	                }
	                if (z.isDirectory()){
	                    UrlSpliceUtil.urlInterceptionLastDirectory(unpath, context);
	                    String filepath = unpath + name;
	                    File file = new File(filepath);
	                    if (!file.exists()){
	                        file.mkdirs();
	                    }
	                }else{
	                 	UrlSpliceUtil.urlInterceptionLastDirectory(unpath, context);
	                	String filepath = unpath + name;
	                	UrlSpliceUtil.urlInterception(filepath, context);
	                    File file = new File(filepath);
	                    // Files that already exist are left untouched, and the unread bytes of
	                    // that entry are skipped when the next entry is fetched.
	                    if (!file.exists()){
	                        FileOutputStream out = new FileOutputStream(file);
	                        boolean written = false;
	                        try {
	                            byte b[] = new byte[1024];
	                            int ch ;
	                            while((ch = in.read(b))!= -1){
	                                out.write(b,0,ch);
	                                out.flush();
	                            }
	                            written = true;
	                        } finally {
	                            out.close();
	                            // If copying throws, the partial file is removed before the
	                            // exception reaches the outer catch, which turns it into a false
	                            // return.
	                            if (!written) {
	                                file.delete();
	                            }
	                        }
	                    }
	                }
	            }

	            in.close();
	            return true;
	        } catch (Exception e){
	            e.printStackTrace();
	            return false;
	        }
	 }
}

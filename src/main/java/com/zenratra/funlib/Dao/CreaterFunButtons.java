/*
 * Reads a text file named funlist from the process working directory, one entry per line. Each
 * line is split at '=' into a name and a code, and the resulting FUNData objects are collected in
 * a list held on the instance.
 */
package com.zenratra.funlib.Dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreaterFunButtons {
	
	/**
	 * Never cleared, so calling readFunListFile twice on one instance appends every entry a second
	 * time.
	 */
	private  List<FUNData> funButtons = new ArrayList<FUNData>();
	
	
	/**
	 * 读取funlist   文件列表
	 */
	public List<FUNData> readFunListFile(){
		File listmode = new File("funlist");
		if (!listmode.exists()){
			System.err.println("不存在功能模块列表文件");
			// A missing file returns null, while an IOException in mid-read still returns the
			// lines parsed so far.
			return null;
		}
		
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(listmode));
			// 一次读入一行，直到读入null为文件结束
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				 createrFunButton(tempString);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return funButtons;
	}
	/**
	 * 创建 功能模块 单一  fun button 对象
	 */
	private void createrFunButton(String funMode){
		if (   funMode!=null){
			// For "a=b" the name is a and the code is b, and for "a=b=c" the code is still b. An
			// empty line or a line without '=' throws ArrayIndexOutOfBoundsException at
			// funarray[1].
			String[] funarray = funMode.split("=");
            FUNData fb= new FUNData();
            fb.funName = funarray[0];
            fb.funCode = funarray[1];
            funButtons.add(fb);
		}
			
	}

}

/*
 * Wraps Android SharedPreferences for typed reads and writes, and adds storage of Java-serialized
 * objects. Each accessor opens the named preferences file in private mode on every call. The
 * caller chooses both the key and the file, and nothing is cached in this class between calls.
 * Writes go through commit, which persists synchronously before it returns. Objects are serialized
 * with ObjectOutputStream, Base64-encoded and stored as strings, then read back by reversing those
 * steps. getSerialNumber is a separate helper that builds a random-plus-timestamp string.
 */
package com.zenvitor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class StoreShareValue {
	
	/**
	 * Key names and a preferences file name offered to callers; no method here reads them, since
	 * every method takes its key and its file name as arguments.
	 */
	public static final String IS_LOGIN="IS_LOGIN";
	public static final String LOGIN_FLAG="LOGIN_FLAG";
	public static final String SAVE_FILE_NAME = "MUSEUM_SHARE";
	public static final String SAVE_KEY_ADDRESS="ADDRESS";
	public static final String SAVE_KEY_ADDRESSINDEX="ADDRESSINDEX";
	public static final String SAVE_KEY_DEVICE_ID="DEVICE_ID";
	public static final String SAVE_KEY_EXPIRES="EXPIRES";
	public static final String SAVE_KEY_LASTID="LASTID";
	public static final String SAVE_KEY_LATITUDE="LATITUDE";
	public static final String SAVE_KEY_LEADER="LEADER";
	public static final String SAVE_KEY_LONGTITUDE="LONGTITUDE";
	public static final String SAVE_KEY_TOKEN="TOKEN";
	public static final String SAVE_KEY_TUISONG="TUI_SONG";
	public static final String SAVE_KEY_UPDATE="UPDATE";
	public static final String SAVE_KEY_USER_ID="USER_ID";
	public static final String USER="USER";
	public static final String USER_LOGIN_INFO="USER_LOGIN_INFO";
	
	/**
	 * Looks up the preferences file by name; Android hands back the same instance for the same
	 * name, so calling this on every access stays cheap.
	 */
	private static SharedPreferences getDataShared(Context context,String sharedName) {
		return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
	}
	public static String getString(String key, String defaultStr, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		return sharedPreferences.getString(key, defaultStr);
	}

	public static void putString(String key, String value, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		// commit blocks until the value is written, and its boolean result is discarded here, as
		// in every put method of this class.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static int getInt(String key, int defaultStr, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		return sharedPreferences.getInt(key, defaultStr);
	}

	public static void putInt(String key, int value, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		sharedPreferences.edit().putInt(key, value).commit();
	}

	/**
	 * 
	 * @Title: 						        putBoolean
	 * @Description: 		               	存储布尔值
	 * @param key
	 * @param value
	 * @param context
	 */
	public static void putBoolean(String key, Boolean value, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		// The Boolean is unboxed when passed to the editor, so callers must not pass null; the
		// same holds for the boxed values and defaults of the float and long methods.
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * 
	 * 方法: getBoolean <br>
	 * 描述: 获取布尔值 <br>
	 * 参数: @param key
	 * 参数: @param defaultStr
	 * 参数: @param context
	 * 参数: @return <br>
	 * 返回: boolean <br>
	 */
	public static boolean getBoolean(String key, Boolean defaultStr, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		return sharedPreferences.getBoolean(key, defaultStr);
	}

	public static void putFloat(String key, Float value, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		sharedPreferences.edit().putFloat(key, value).commit();
	}

	public static float getFloat(String key, Float defaultStr, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		return sharedPreferences.getFloat(key, defaultStr);
	}

	public static void putLong(String key, Long value, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		sharedPreferences.edit().putLong(key, value).commit();
	}

	public static long getLong(String key, Long defaultStr, Context context,String sharedName) {
		SharedPreferences sharedPreferences = getDataShared(context,sharedName);
		return sharedPreferences.getLong(key, defaultStr);
	}

	/**
	 * Appends twenty digits drawn from Random, then the current local time in the
	 * fourteen-character pattern yyyyMMddHHmmss; because the random digits come first, the strings
	 * do not order by creation time.
	 */
	public static String getSerialNumber() {
		StringBuffer serialNumber = new StringBuffer();
		Random random = new Random();
		for (int i = 0; i < 20; i++) {
			int n = Math.abs(random.nextInt()) % 10;
			serialNumber.append(n);
		}
		// Formatting with this fixed pattern is not expected to throw; if it did, only the random
		// digits would be returned.
		try {
			// 格式化日期
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String format = sdf.format(new Date());
			serialNumber.append(format);
		} catch (Exception e) {
		}
		return serialNumber.toString();
	}
	
	/**
	 * 保存对象
	 * @param objectKeyName 对应的Key值
	 * @param object 对象集合
	 * @param context 上下文
	 */
	public static void putObject(String objectKeyName, Object object, Context context,String dataName) {
		// The object and everything it references must be Serializable; otherwise writeObject
		// throws NotSerializableException, an IOException caught below, and nothing is stored.
		try {
			// 获取SharedPreferences对象
			SharedPreferences sharedPreferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
			// 创建字节输出流
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 创建字节对象输出流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// 然后通过writeObject方法将对象写入
			oos.writeObject(object);
			// 将字节流编码成base64的字符串
			String SerStr = new String(Base64.encode(baos.toByteArray(),Base64.DEFAULT));
			// 创建sharedPreferences的Editor对象，并存入编码的序列化后的字符串
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Base64.DEFAULT may insert line breaks into the text; getObject decodes with the same
			// flag, which accepts them.
			editor.putString(objectKeyName, SerStr);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取保存在硬盘中的对象
	 * @param objectKeyName  对象对应的Key值
	 * @return 返回object类型的对象
	 */
	@SuppressWarnings("resource")
	public static Object getObject(String objectKeyName, String dataName, Context context) {
		// Stays null and is returned as null whenever the key is missing or the stored text cannot
		// be turned back into an object.
		Object object = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		try {
			// 获取SharedPreferences对象
			SharedPreferences mysharedPreferences = context.getSharedPreferences(dataName, Context.MODE_PRIVATE);
			// 将base64格式的字符串还原成字节数组
			String serialObjectStr = mysharedPreferences.getString(objectKeyName, "");
			// getString returns the empty default for a missing key, so this test does not see
			// that case; the empty text decodes to zero bytes, the ObjectInputStream constructor
			// then fails reading its header with an IOException, and null comes back through the
			// catch.
			if (serialObjectStr == null) {
				return null;
			}
			byte[] serialObjectByte = Base64.decode(serialObjectStr.getBytes(),Base64.DEFAULT);
			// 将字节数组转换为字节输入流
			bais = new ByteArrayInputStream(serialObjectByte);
			// 将字节输入流转换为对象输入流
			ois = new ObjectInputStream(bais);
			// readObject needs the stored class to be present with a compatible serialVersionUID;
			// a missing class raises ClassNotFoundException, an incompatible one an IOException,
			// and both leave the result null.
			object = ois.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing the object stream also closes the byte stream beneath it; the second close
			// is harmless because ByteArrayInputStream.close does nothing.
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return object;
	}
}

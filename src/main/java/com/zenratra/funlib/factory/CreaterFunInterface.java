/*
 * Opens a feature screen chosen by a fixed key. The three-argument overload builds an ObjeckParam
 * from getObjecks and passes it to the full overload. The full overload picks the activity to
 * start. It uses FunActivity, except for one key that selects UserOperatingInfoActivity and also
 * resets both BaseApplication home addresses. It packs the key and param into extras under "key"
 * and "param", stores funFactory in the Container singleton and starts the activity. Because
 * funFactory sits in that shared Container and not in the Intent, each call overwrites the object
 * stored there.
 */
package com.zenratra.funlib.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenratra.funlib.FunActivity;
import com.zenratra.funlib.interfaces.IFunFactory;
import com.zenratra.funlib.param.ObjeckParam;
import com.zenratra.funlib.view.AboutActivity;
import com.zenratra.funlib.view.UserOperatingInfoActivity;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.listener.Container;

public class CreaterFunInterface {
	public static void showFunInterface(final Activity context, final String url, IFunFactory funFactory) {
		ObjeckParam param = new ObjeckParam();
		// getObjecks returns null for most keys, so the param often carries no objects.
		param.setObjecks(getObjecks(url));
		showFunInterface(context, url, param, funFactory);
	}

	public static void showFunInterface(final Activity context, final String url, ObjeckParam param, IFunFactory funFactory) {
		Intent intent;
		Class<?> cls = FunActivity.class;
		// A null url throws a NullPointerException here, since equals is called on it.
		if (url.equals("1bbb22287a946112678a65fc727154ab")) {
			cls = UserOperatingInfoActivity.class;
			// Each address comes from its system property when that property is set, otherwise
			// from the default. These global fields are what CollectFragment prefixes to its image
			// paths, so this branch changes those URLs for later loads.
			BaseApplication.HOME_ADDRESS_TWO = System.getProperty("funlib.user.two", "http://203.0.113.10:8080/SNS/");
			BaseApplication.HOME_ADDRESS_ONE = System.getProperty("funlib.user.one", "http://www.sample-site.example/");
		}
		intent = new Intent(context, cls);
		Bundle bundle = new Bundle();
		bundle.putString("key", url);
		bundle.putSerializable("param", param);
		// funFactory goes through the Container singleton, not the extras.
		Container.getIntance().setObject(funFactory);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 根据页面地址 获取参数
	 */
	private static Object[] getObjecks(final String url) {
		// Maps a key to fixed arguments: a one-element array holding a destination name, the
		// AboutActivity class, or the pair "123" and "mus". Every other key yields null, including
		// the keys matched by the empty branches.
		Object[] objects = null;
		if (url.equals("fff532523e8f3a48572e2fb1d861ef4d") || url.equals("391c641507a7ae25f8c06311e1e3ceca")
				|| url.equals("3d9dc872b8b54b467f160e57fe03f12a") || url.equals("316c4a242e5409eeacda88391d719965")
				|| url.equals("673afd889aed3f74165cea61ddff16f1") || url.equals("eb1a9ba2015c996ea3ef09d2925e7dfe")
				|| url.equals("a64f39dfdd87ee03f78eebe404b7bc2b") || url.equals("eb9342d7ebf02cf1f6605749768228ed")
				|| url.equals("27f33e658a5579e7b6083c39fa2a455a")) {
		} else if (url.equals("19ad3c5d8e6b81e64924824f0ec991a1")) {
			String end_pos_name = "上海科技馆";
			objects = new Object[] { end_pos_name };
		} else if (url.equals("779ccfe0b9a927711cb383d6866972cb")) {
		} else if (url.equals("72d949a4c1ae0e287c9cf97d3708a6f5")) {
			Class<?> cls = AboutActivity.class;
			objects = new Object[] { cls };
		} else if (url.equals("fda66a1e176848f41192a69fce8c0ea7")) {
		} else if (url.equals("655bddef8f437aebf2b7e99d62acfb1b")) {
		} else if (url.equals("fc3c5c0817ea2e9f22445506eb6a6762")) {
		} else if (url.equals("4496f51213e2ec005f4ac6cfa585026d")) {
			objects = new Object[] { "123", "mus" };
		}
		return objects;
	}
}

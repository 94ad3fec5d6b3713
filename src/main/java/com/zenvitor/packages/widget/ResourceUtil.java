/*
 * Looks up resource ids at run time by name and type within the app's own package, so code can
 * refer to a resource by a string. Each public getter fixes the resource type and delegates to
 * getIdentifier.
 */
package com.zenvitor.packages.widget;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	public static int getAnimId(Context context, String name) {
		return getIdentifier(context, name, "anim");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists, so callers must check for 0
		// before using the id.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}

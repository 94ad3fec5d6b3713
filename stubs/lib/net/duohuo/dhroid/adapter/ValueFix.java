/*
 * Stand-in for the dhroid library (not served by any registry): the value fixer the app binds.
 */
package net.duohuo.dhroid.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ValueFix {

	Object fix(Object bean, String type);

	DisplayImageOptions imageOptions(String type);
}

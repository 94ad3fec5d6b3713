/*
 * Stand-in for the dhroid library (not served by any registry): binds a value to a view, text to
 * a TextView and an image URL to an ImageView through Universal Image Loader.
 */
package net.duohuo.dhroid.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.ioc.IocContainer;

public class ViewUtil {

	public static void bindView(View view, Object value) {
		bindView(view, value, null);
	}

	/** type picks the fixer's text fix for a TextView, or its image options for an ImageView. */
	public static void bindView(View view, Object value, String type) {
		if (view == null) {
			return;
		}
		ValueFix fixer = IocContainer.getShare().get(ValueFix.class);
		if (view instanceof ImageView) {
			if (value == null) {
				return;
			}
			ImageLoader.getInstance().displayImage(value.toString(), (ImageView) view,
					fixer == null ? null : fixer.imageOptions(type == null ? "default" : type));
		} else if (view instanceof TextView) {
			if (fixer != null && type != null) {
				value = fixer.fix(value, type);
			}
			((TextView) view).setText(value == null ? "" : value.toString());
		}
	}
}

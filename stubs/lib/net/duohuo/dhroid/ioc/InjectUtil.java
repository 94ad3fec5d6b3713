/*
 * Stand-in for the dhroid library (not served by any registry): fills @InjectView fields.
 */
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.view.View;

import net.duohuo.dhroid.ioc.annotation.InjectView;

import java.lang.reflect.Field;

public class InjectUtil {

	/** Fills the @InjectView fields of an activity and its superclasses from its content view. */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Fills the @InjectView fields of target with the views found under root. */
	public static void inject(Object target, View root) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				InjectView inject = field.getAnnotation(InjectView.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, root.findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}

/*
 * Opens a funlib screen by starting at ShowFunlib's home and replaying the given steps in order,
 * then reads it: the texts it shows, the first view of a type or the view with an id name, and a
 * list's item count.
 */
package com.zenratra.funlib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenratra.njmuseum.ShowApp;
import com.zenratra.njmuseum.ShowFunlib;

import java.util.ArrayList;
import java.util.List;

/** What the funlib tests do on a screen: open it through the library's start, read it, find its views. */
final class Screens {

	private Screens() {
	}

	/**
	 * Each step acts on the screen the step before it returned; with no steps this returns the
	 * home screen.
	 */
	static Activity open(String... steps) throws Exception {
		Activity screen = ShowFunlib.home();
		for (String step : steps) {
			screen = ShowFunlib.step(screen, step);
		}
		return screen;
	}

	/**
	 * The walk is depth-first, so a view's text comes before its children's texts.
	 */
	static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	static List<String> texts(Activity screen) {
		// The screen is laid out first so that lists create their rows, whose texts are then read.
		ShowApp.layout(screen.getWindow().getDecorView());
		return texts(screen.getWindow().getDecorView(), new ArrayList<String>());
	}

	static <T extends View> T find(Activity screen, Class<T> type) {
		return find(screen.getWindow().getDecorView(), type);
	}

	/**
	 * The view itself is checked before its children, so an outer match wins; this returns null
	 * when nothing matches.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends View> T find(Activity screen, String id) {
		// getIdentifier returns 0 for a name the app's package does not define.
		return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
	}

	static int rows(AdapterView<?> list) {
		if (list instanceof ListView) {
			// For example, a ListView with a count of 12, one header and one footer has 10 data
			// rows.
			return list.getCount() - ((ListView) list).getHeaderViewsCount() - ((ListView) list).getFooterViewsCount();
		}
		return list.getCount();
	}
}

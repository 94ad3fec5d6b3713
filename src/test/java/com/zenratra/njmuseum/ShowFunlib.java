package com.zenratra.njmuseum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenratra.funlib.Dao.APPFunDefine;
import com.zenratra.funlib.Dao.ModenData;
import com.zenratra.funlib.HomeActivity;
import com.zenratra.funlib.consts.FunTypeConsts;
import com.zenratra.funlib.factory.CreaterFunFactory;
import com.zenratra.funlib.factory.CreaterFunInterface;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.vo.UserVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/**
 * The example of the library funlib: does its caller's part (starts the server replacement, sets
 * the two addresses, opens funlib's HomeActivity with the standard function buttons), then takes
 * the steps the command line names and follows the screens they open, printing each and saving a
 * screenshot under target/screenshots/.
 * Run: mvn test -Dtest=ShowFunlib -Dsteps=临展,0
 * A step is a function's name on the home grid (or any text shown, also in the dialog open), a
 * FunTypeConsts key name such as CALENDAR_LIST for a function that has no button, a library
 * screen no button opens (view.BindAcitvity), the index of an item in the screen's list or pager,
 * the id name of a view to click (on the screen or in the popup it shows), or id=text to write
 * text into the view with that id, qr:text to answer the screen's picture pick (the scanner's)
 * with a picture of text's QR code, as the gallery would, login:id to sign the user with that id in
 * as the host's login does, or notice=cmd:ids (ww:101:102, DelBind) to queue a notice for the
 * device as museum staff do. A screen that finishes goes back to the one
 * that opened it, with its result; services a screen starts are created and run. The device's
 * pictures are those of DevicePhotos.
 * -Dposition=lat:lng gives the device a position (the museums by distance, their map, the route).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowFunlib {

	/** The screens that opened the one shown, the last first. */
	private static final java.util.Deque<Activity> BEHIND = new java.util.ArrayDeque<Activity>();
	/** The services started and running. */
	private static final java.util.List<ServiceController<?>> SERVICES = new java.util.ArrayList<ServiceController<?>>();

	@Test
	public void show() throws Exception {
		Activity screen = home();
		save(screen, 0);
		int n = 0;
		for (String step : System.getProperty("steps", "").split(",")) {
			if (!step.isEmpty()) {
				screen = step(screen, step);
				save(screen, ++n);
			}
		}
	}

	/** The caller's part: the server, the addresses and funlib's home with its function buttons. */
	public static Activity home() throws Exception {
		String address = TestServer.get().address();
		BaseApplication.HOME_ADDRESS_ONE = address + "/";
		BaseApplication.HOME_ADDRESS_TWO = address + "/SNS/";
		// -Dposition=lat:lng: the device's last known position, which the Baidu location stand-in reports
		if (System.getProperty("position") != null) {
			String[] latLng = System.getProperty("position").split(":");
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(Double.parseDouble(latLng[0]));
			fix.setLongitude(Double.parseDouble(latLng[1]));
			fix.setTime(System.currentTimeMillis());
			LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
			shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		}
		System.setProperty("funlib.user.one", address + "/");
		System.setProperty("funlib.user.two", address + "/SNS/");
		DevicePhotos.install();
		// as the host's start does: the version file, with the museum's phone and site
		com.zenvitor.util.VersionUtil.loadNewVersion(RuntimeEnvironment.getApplication());
		BEHIND.clear();
		// those of an earlier start end; the caller app keeps the device's id (zenvitor's Main does)
		for (ServiceController<?> service : SERVICES) {
			service.destroy();
		}
		SERVICES.clear();
		if (DLJShareValueManager.getDeviceId(RuntimeEnvironment.getApplication()).isEmpty()) {
			DLJShareValueManager.saveDeviceId(RuntimeEnvironment.getApplication(), StoreShareValue.getSerialNumber());
		}
		ModenData modenData = new ModenData();
		modenData.ModenCode = "";
		modenData.setBases(APPFunDefine.NavigationForStandard());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
		intent.putExtra("modenData", modenData);
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
	}

	/** Takes one step on the screen; returns the screen it opened, or the same one. */
	public static Activity step(Activity screen, String step) throws Exception {
		View root = screen.getWindow().getDecorView();
		ShowApp.layout(root);
		int id = screen.getResources().getIdentifier(step, "id", screen.getPackageName());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (hasField(step)) {
			String key = (String) FunTypeConsts.class.getField(step).get(null);
			CreaterFunInterface.showFunInterface(screen, key, new CreaterFunFactory(screen.getApplication()));
		} else if (step.startsWith("view.")) {
			screen.startActivity(new Intent(screen, Class.forName("com.zenratra.funlib." + step)));
		} else if (step.startsWith("notice=")) {
			String[] notice = step.substring("notice=".length()).split(":", 2);
			System.out.println("queued: " + ShowZenvitor.post(TestServer.get().address() + "/AppleNS/PutNotification.aspx",
					"DeviceID=android" + DLJShareValueManager.getDeviceId(screen) + "&cmd=" + notice[0]
							+ "&ids=" + (notice.length > 1 ? notice[1].replace(':', ',') : "")));
			// the push service's next poll fetches it
			TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
					|| SERVICES.stream().anyMatch(service -> shadowOf(service.get()).isStoppedBySelf()));
		} else if (step.startsWith("login:")) {
			// as the host's login does: the signed-in user, whom an upload names
			UserVo user = new UserVo();
			user.setId(step.substring("login:".length()));
			StoreShareValue.putObject("USER", user, screen.getApplication(), "USER_LOGIN_INFO");
		} else if (step.startsWith("qr:")) {
			// the gallery answers the screen's pick with a picture of the text's QR code
			Intent pick = shadowOf(screen).getNextStartedActivity();
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(DevicePhotos.qrCode(step.substring(3)))));
		} else if (step.contains("=")) {
			String name = step.substring(0, step.indexOf('='));
			TextView field = (TextView) root.findViewById(
					screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
			field.setText(step.substring(step.indexOf('=') + 1));
		} else if (step.matches("\\d+")) {
			tapItem(root, Integer.parseInt(step));
		} else if (id != 0 && onScreen(root, id) != null) {
			onScreen(root, id).performClick();
		} else if (id != 0 && popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null) {
			popup.getContentView().findViewById(id).performClick();
		} else if (!tapText(root, step) && ShadowDialog.getLatestDialog() != null) {
			View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			ShowApp.layout(dialog);
			tapText(dialog, step);
		}
		settle();
		services();
		Intent next = shadowOf(screen).getNextStartedActivity();
		Activity from = screen;
		if (next == null && screen.isFinishing() && !BEHIND.isEmpty()) {
			// back to the screen that opened it, with its result, and on to a screen that one opens
			from = BEHIND.pop();
			shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
			settle();
			next = shadowOf(from).getNextStartedActivity();
		}
		if (next == null) {
			return from;
		}
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity opened = Robolectric.buildActivity(cls, next).setup().visible().get();
		BEHIND.push(from);
		settle();
		return opened;
	}

	/**
	 * Runs the main looper, its clock moving, for two seconds while the server answers, and draws a
	 * frame of each window every 50 ms as the display does, so that animations and scrolls run.
	 */
	public static void settle() throws InterruptedException {
		Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			for (View root : WindowInspector.getGlobalWindowViews()) {
				// the frame's time, as ViewRootImpl sets it before it draws
				ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
				root.draw(frame);
			}
			Thread.sleep(25);
		}
	}

	/** As the host does: creates and runs the services started, and ends those that stopped themselves. */
	private static void services() throws Exception {
		for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			SERVICES.add(Robolectric.buildService(Class.forName(start.getComponent().getClassName())
					.asSubclass(android.app.Service.class), start).create().startCommand(0, SERVICES.size() + 1));
			System.out.println("service started: " + start.getComponent().getShortClassName());
		}
		for (java.util.Iterator<ServiceController<?>> i = SERVICES.iterator(); i.hasNext();) {
			ServiceController<?> service = i.next();
			if (shadowOf(service.get()).isStoppedBySelf()) {
				service.destroy();
				i.remove();
				System.out.println("service stopped: " + service.get().getClass().getSimpleName());
			}
		}
	}

	private static boolean hasField(String name) {
		try {
			FunTypeConsts.class.getField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	/** Item n of the first list or pager on the screen. */
	private static boolean tapItem(View view, int n) {
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getAdapter().getItemId(n));
			return true;
		}
		if (view instanceof ViewPager) {
			((ViewPager) view).setCurrentItem(n);
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapItem(((ViewGroup) view).getChildAt(i), n)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the view is shown and not on a page beside a pager's current one. */
	private static boolean shown(View view) {
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			View parent = (View) v.getParent();
			if (parent instanceof ViewPager && Math.abs(v.getLeft() - parent.getScrollX()) >= Math.max(1, parent.getWidth())) {
				return false;
			}
		}
		return view.isShown();
	}

	/** The view of that id that shows on the screen (not one on a pager's other pages). */
	private static View onScreen(View view, int id) {
		if (view.getId() == id && shown(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = onScreen(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the text shown: as an item of its list, or the nearest clickable view holding it. */
	private static boolean tapText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && shown(view)) {
			for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					int position = list.getPositionForView(v);
					return list.performItemClick(v, position, list.getAdapter().getItemId(position));
				}
				if (v.isClickable()) {
					return v.performClick();
				}
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (tapText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void save(Activity screen, int n) throws Exception {
		ShowApp.show(screen, new File("target/screenshots/funlib-" + n + "-" + screen.getClass().getSimpleName() + ".png"));
	}
}

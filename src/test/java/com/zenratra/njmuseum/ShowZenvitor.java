package com.zenratra.njmuseum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvitor.adapter.BatchDownloadAdapter;
import com.zenvitor.base.BaseApplication;
import com.zenvitor.base.NetWork;
import com.zenvitor.data.DLJDataDownLoadHelper;
import com.zenratra.njmuseum.server.MuseumServer;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.manager.UploadPhotoHelper_back;
import com.zenvitor.receiver.BatchDownloadReceiver;
import com.zenvitor.service.BatchDownloadService;
import com.zenvitor.share.weixin.IntroActivity;
import com.zenvitor.share.weixin.WX;
import com.zenvitor.tuisong.DaemonService;
import com.zenvitor.test.Test;
import com.zenvitor.util.HttpManagerUtil;
import com.zenvitor.util.StoreShareValue;
import com.zenvitor.util.UrlSpliceUtil;
import com.zenvitor.util.Utils;
import com.zenvitor.util.VersionUtil;
import com.zenvitor.view.ExampleInitScreen;
import com.zenvitor.view.Main;
import com.zenvitor.view.UploadImageScreen;
import com.zenvitor.vo.BatchDownloadSerializableVo;
import com.zenvitor.vo.BatchDownloadVo;
import com.zenvitor.vo.WenWuDetailVo;


import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import min3d.core.Object3dContainer;
import min3d.sampleProject1.ExampleLoadObjFile;

/**
 * The example of the library com.zenvitor: does its caller's part (starts the server replacement,
 * sets the two addresses and BaseApplication.WX_ID, gives the device a position and a photo,
 * subclasses the templates with what they leave to their caller) and runs the jobs named in
 * "jobs", printing what each screen holds and saving screenshots under target/screenshots/.
 * Run: mvn test -Dtest=ShowZenvitor -Djobs=launch,download,model,share,upload,files,push
 * Jobs: launch (Main, then the guide or InitScreen, the home with the upgrade dialog; run twice:
 * the first launch of the version shows the guide and fetches the start image, the second goes
 * straight to InitScreen, which shows it), download (batch
 * download of the relics' 3D zips; cancel: the same, cancelled), model (the 3D viewer on a
 * downloaded model), share (WeChat), upload (a photo through UploadImageScreen), files (pages of
 * uploaded files, test/Test.ContentTask), push (DaemonService: registration, then notices the
 * museum queues; its first tick comes after ten seconds).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowZenvitor {

	/** The relic whose 3D zip the model job opens. */
	public static final String MODEL_ZIP = "zenvitor/3d/101/model.zip";

	@org.junit.Test
	public void show() throws Exception {
		caller();
		for (String job : System.getProperty("jobs", "launch,download,model,share,upload,files,push").split(",")) {
			switch (job) {
			case "launch":
				launch();
				launch();
				break;
			case "download":
				download(false);
				break;
			case "cancel":
				download(true);
				break;
			case "model":
				if (!new File(modelFolder(MODEL_ZIP)).isDirectory()) {
					download(false);
				}
				model(MODEL_ZIP);
				break;
			case "share":
				share();
				break;
			case "upload":
				upload();
				break;
			case "push":
				push();
				break;
			case "files":
				files();
				break;
			default:
				System.out.println("no such job: " + job);
			}
		}
	}

	// ---- the caller's part ----

	/** Main's subclass: the guide, the init screen and the push service (Main's childInit). */
	public static class Launcher extends Main {
		@Override
		protected void childInit() {
			navigationClass = Guide.class;
			initClass = ExampleInitScreen.class;
			tuiSongServiceClass = Push.class;
		}
	}

	/** The caller's guide: shown once per version, then the init screen. */
	public static class Guide extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			DLJShareValueManager.putNavigationCode(this, Utils.getPackageInfo(this).versionCode);
			startActivity(new Intent(this, ExampleInitScreen.class));
			finish();
		}
	}

	/** The caller's home (InitScreen's home_class): offers the upgrade InitScreen found, as the app's home does. */
	public static class Home extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TextView text = new TextView(this);
			text.setText(R.string.app_name);
			setContentView(text);
			VersionUtil.versionCompare(this, "njmuseum.apk");
		}
	}

	/** DaemonService's subclass: the product name it registers the device under, the app's name, a short poll. */
	public static class Push extends DaemonService {
		@Override
		protected void childInit() {
			PARAMETER_UPDATE_PTYPE_VALUE = "njmuseum";
			app_name = "南京六朝博物馆";
			setTui_song_time(2000);
		}
	}

	/**
	 * The caller's batch download screen: the relics of the list centre in BatchDownloadAdapter,
	 * the receiver registered for the service's broadcast, the checked items handed to
	 * BatchDownloadService.
	 */
	public static class Downloads extends Activity {
		public final BatchDownloadSerializableVo selection = new BatchDownloadSerializableVo();
		public final BatchDownloadReceiver receiver = new BatchDownloadReceiver();
		public ListView list;
		public BatchDownloadVo relics;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			list = new ListView(this);
			setContentView(list);
			registerReceiver(receiver, new IntentFilter(BatchDownloadReceiver.TAG));
			new DLJDataDownLoadHelper(this, new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.obj instanceof BatchDownloadVo) {
						relics = (BatchDownloadVo) msg.obj;
						BatchDownloadAdapter adapter = new BatchDownloadAdapter(Downloads.this, relics.getBatchDownloads(),
								selection, Utils.setImageFetcher("batch", Downloads.this));
						receiver.setAdapter(adapter);
						receiver.setBatchDownloads(relics);
						list.setAdapter(adapter);
					}
				}
			}).getBatchDownload(1, "");
		}

		/** Starts the service on the checked items. */
		public void download() {
			Intent intent = new Intent(this, BatchDownloadService.class);
			intent.putExtra(BatchDownloadService.KEY_NAME, selection);
			startService(intent);
		}

		@Override
		protected void onDestroy() {
			unregisterReceiver(receiver);
			super.onDestroy();
		}
	}

	/** The caller's photo screen: takes a photo through UploadPhotoHelper_back, which sends it with UploadImageScreen. */
	public static class Photos extends Activity {
		public UploadPhotoHelper_back helper;
		/** The helper's last message: REQUEST_BABY_SUC or REQUEST_BABY_EOR. */
		public int result;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(new View(this));
			helper = new UploadPhotoHelper_back(this, new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					result = msg.what;
				}
			});
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			helper.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** The server, the addresses, WX_ID, and the device: a position in Nanjing, an SD card. */
	public static void caller() throws Exception {
		String address = TestServer.get().address();
		BaseApplication.HOME_ADDRESS_ONE = address + "/";
		BaseApplication.HOME_ADDRESS_TWO = address + "/SNS/";
		BaseApplication.WX_ID = "wx-njmuseum-example";
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(32.0447);
		fix.setLongitude(118.7916);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(manager).simulateLocation(fix);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A photo on the device, as the camera leaves it. */
	public static File photo() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_20261216_0930.jpg");
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0x5B, 0x8C, 0x85));
		Paint paint = new Paint();
		paint.setColor(Color.rgb(0xE8, 0xD8, 0xA8));
		canvas.drawCircle(320, 240, 150, paint);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	// ---- the jobs ----

	/**
	 * Launches Main and follows the screens it opens (the guide on the first launch of a version,
	 * InitScreen, then home_class) to the caller's home; returns it.
	 */
	private static int launches;

	public static Activity launch() throws Exception {
		Activity screen = Robolectric.buildActivity(Launcher.class).setup().get();
		System.out.println("== Main: screen " + Main.screenWidth + "x" + Main.scrrenHeight + " (" + Main.density
				+ " dpi), device id " + DLJShareValueManager.getDeviceId(screen));
		Intent push = shadowOf(screen).getNextStartedService();
		System.out.println("push service started: " + (push == null ? null : push.getComponent().getClassName()));
		while (!(screen instanceof Home)) {
			screen = next(screen);
			if (screen == null) {
				return null;
			}
			System.out.println("opened " + screen.getClass().getSimpleName());
			if (screen instanceof ExampleInitScreen) {
				System.out.println("network mode (1 direct, 2 CMWAP, 3 CTWAP, 4 WiFi): " + NetWork.getInstance().getGprsChoice());
				ImageView start = (ImageView) screen.findViewById(R.id.bg_image);
				System.out.println("start image: " + (start.getDrawable() == null || start.getDrawable().getIntrinsicWidth() <= 0 ? "none yet"
						: start.getDrawable().getIntrinsicWidth() + "x" + start.getDrawable().getIntrinsicHeight()));
				ShowApp.show(screen, new File("target/screenshots/zenvitor-" + (++launches) + "-init.png"));
			}
		}
		System.out.println("new version: " + DLJShareValueManager.getNewVersion(screen) + ", mandatory "
				+ DLJShareValueManager.getMandatoryUpgrade(screen));
		ShowApp.show(screen, new File("target/screenshots/zenvitor-home.png"));
		show(ShadowDialog.getLatestDialog(), new File("target/screenshots/zenvitor-upgrade.png"));
		return screen;
	}

	/**
	 * Opens the caller's download screen, checks the relics that have a 3D zip and starts the
	 * service on them; with cancel, presses Cancel on the progress dialog as soon as it shows.
	 * Returns the screen once the queue has ended (the service stopped and destroyed).
	 */
	public static Downloads download(boolean cancel) throws Exception {
		Downloads screen = Robolectric.buildActivity(Downloads.class).setup().visible().get();
		TestServer.waitFor(() -> screen.list.getAdapter() != null);
		ShowApp.layout(screen.getWindow().getDecorView());
		for (int i = 0; i < screen.relics.getBatchDownloads().size(); i++) {
			BatchDownloadVo relic = screen.relics.getBatchDownloads().get(i);
			if (!relic.getZipPath().isEmpty() && !relic.isDownload()) {
				screen.list.getChildAt(i - screen.list.getFirstVisiblePosition()).performClick();
			}
		}
		System.out.println("== queue: " + screen.selection.getMaps().keySet());
		ShowApp.show(screen, new File("target/screenshots/zenvitor-downloads.png"));
		screen.download();
		Intent intent = shadowOf(screen).getNextStartedService();
		ServiceController<BatchDownloadService> service = Robolectric.buildService(BatchDownloadService.class, intent)
				.create();
		String first = screen.selection.getMaps().keySet().iterator().next();
		if (cancel) {
			// a slow network: the first zip waits (HttpManagerUtil's downloads are synchronized)
			// until Cancel has been pressed and the stopped service destroyed
			synchronized (HttpManagerUtil.class) {
				service.get().onStartCommand(intent, 0, 1);
				// the service's first broadcast: the receiver shows its dialog
				shadowOf(Looper.getMainLooper()).runOneTask();
				ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
				System.out.println("Cancel pressed");
				TestServer.waitFor(() -> shadowOf(app()).getNextStoppedService() != null);
				service.destroy();
			}
			// the zip under way when Cancel came still arrives; the queue after it doesn't
			TestServer.waitFor(() -> new File(modelFolder(first)).isDirectory());
		} else {
			service.startCommand(0, 1);
			show(ShadowDialog.getLatestDialog(), new File("target/screenshots/zenvitor-download-progress.png"));
			// the queue ends with the dialog dismissed, which stops the service
			TestServer.waitFor(() -> shadowOf(app()).getNextStoppedService() != null);
			service.destroy();
			TestServer.waitFor(() -> screen.relics.getBatchDownloads().stream()
					.allMatch(relic -> !relic.isDownload() || new File(modelFolder(relic.getZipPath())).isDirectory()));
		}
		for (BatchDownloadVo relic : screen.relics.getBatchDownloads()) {
			if (!relic.getZipPath().isEmpty()) {
				File folder = new File(modelFolder(relic.getZipPath()));
				System.out.println(relic.getTitle() + ": marked downloaded " + relic.isDownload() + ", "
						+ (folder.isDirectory() ? "td holds " + java.util.Arrays.toString(folder.list()) : "no td"));
			}
		}
		ShowApp.show(screen, new File("target/screenshots/zenvitor-downloaded.png"));
		return screen;
	}

	/** The folder ExampleLoadObjFile reads the model of a 3D zip from. */
	public static String modelFolder(String zip) {
		return UrlSpliceUtil.getFileSaveDirectoryPath(zip, app()) + "td";
	}

	/** Opens the 3D viewer on the model of zip, drags, pinches and taps it. */
	public static ExampleLoadObjFile model(String zip) throws Exception {
		Intent intent = new Intent(app(), ExampleLoadObjFile.class);
		intent.putExtra("3D", zip);
		ExampleLoadObjFile viewer = Robolectric.buildActivity(ExampleLoadObjFile.class, intent).setup().visible().get();
		Object3dContainer model = ReflectionHelpers.getField(viewer, "objModel");
		System.out.println("== ExampleLoadObjFile: " + model.vertices().size() + " vertices, " + model.faces().size()
				+ " faces, " + viewer.scene.lights().size() + " light(s), scale " + model.scale().x);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(330));
		System.out.println("spinning: rotation y " + model.rotation().y);
		touch(viewer, MotionEvent.ACTION_DOWN, 300, 600);
		touch(viewer, MotionEvent.ACTION_MOVE, 400, 610);
		touch(viewer, MotionEvent.ACTION_UP, 400, 610);
		System.out.println("dragged right: rotation y " + model.rotation().y + ", x " + model.rotation().x);
		float before = model.scale().x;
		touch(viewer, MotionEvent.ACTION_DOWN, 300, 600);
		pinch(viewer, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100);
		pinch(viewer, MotionEvent.ACTION_MOVE, 160);
		pinch(viewer, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160);
		System.out.println("pinched out: scale " + before + " -> " + model.scale().x);
		boolean shown = viewer.getActionBar().isShowing();
		touch(viewer, MotionEvent.ACTION_DOWN, 300, 600);
		touch(viewer, MotionEvent.ACTION_UP, 302, 601);
		System.out.println("tapped: title bar " + (shown ? "shown" : "hidden") + " -> "
				+ (viewer.getActionBar().isShowing() ? "shown" : "hidden"));
		return viewer;
	}

	private static long downTime;

	/** One finger. */
	public static void touch(Activity screen, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two fingers, spread apart horizontally around (300, 600). */
	public static void pinch(Activity screen, int action, float spread) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 300 + (i == 0 ? -spread / 2 : spread / 2);
			coords[i].y = 600;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0,
				1, 1, 0, 0, 0, 0);
		screen.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Shares the photo to a WeChat chat and to Moments, then shows IntroActivity with a title and message. */
	public static IntroActivity share() throws Exception {
		String photo = photo().getPath();
		int sent = WXAPIFactory.SENT.size();
		WX.sendToWx(photo, "南京六朝博物馆", false, app(), BaseApplication.HOME_ADDRESS_ONE);
		WX.sendToWx(photo, "南京六朝博物馆", true, app(), BaseApplication.HOME_ADDRESS_ONE);
		System.out.println("== WeChat");
		for (SendMessageToWX.Req req : WXAPIFactory.SENT.subList(sent, WXAPIFactory.SENT.size())) {
			System.out.println((req.scene == SendMessageToWX.Req.WXSceneTimeline ? "Moments" : "chat") + ": "
					+ req.transaction + ", image " + ((WXImageObject) req.message.mediaObject).imageData.length
					+ " bytes, thumbnail " + req.message.thumbData.length + " bytes");
		}
		Intent intent = new Intent(app(), IntroActivity.class);
		intent.putExtra(IntroActivity.TITLE, "分享到微信");
		intent.putExtra(IntroActivity.MSG, "照片已发给微信好友，并分享到朋友圈。");
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().visible().get();
		ShowApp.show(intro, new File("target/screenshots/zenvitor-intro.png"));
		return intro;
	}

	/**
	 * Takes a photo on the caller's photo screen (the camera writes it where the helper has it write),
	 * types its name and description on UploadImageScreen and presses Send; returns the photo
	 * screen once the result is back.
	 */
	public static Photos upload(String name, String describe) throws Exception {
		Photos screen = Robolectric.buildActivity(Photos.class).setup().get();
		// the camera's result: the photo where takePhoto has the camera put it (takePhoto itself
		// can't start the camera here: Android turns its file:// output into the media store's
		// content URI, and the host has no media store)
		File taken = new File(Environment.getExternalStorageDirectory(), "temp_image/temp.jpg");
		taken.getParentFile().mkdirs();
		java.nio.file.Files.copy(photo().toPath(), taken.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		screen.helper.onActivityResult(2, Activity.RESULT_OK, null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		UploadImageScreen upload = Robolectric.buildActivity(UploadImageScreen.class, next).setup().visible().get();
		((EditText) upload.findViewById(R.id.baby_name)).setText(name);
		((EditText) upload.findViewById(R.id.baby_describe)).setText(describe);
		ShowApp.show(upload, new File("target/screenshots/zenvitor-upload.png"));
		upload.findViewById(R.id.rightbtn_linear).performClick();
		TestServer.waitFor(upload::isFinishing);
		shadowOf(screen).receiveResult(next, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	public static void upload() throws Exception {
		Photos screen = upload("栖霞山秋色", "六朝石刻旁拍的一张照片");
		System.out.println("sent: " + (screen.result == UploadPhotoHelper_back.REQUEST_BABY_SUC ? "yes" : "no"));
		System.out.println("server's uploads: " + TestServer.get().posts.uploaded);
	}

	/** Pages of the uploaded files (test/Test.ContentTask, as a list appends them); prints page 1. */
	public static List<WenWuDetailVo> files(int page) throws Exception {
		List<List<WenWuDetailVo>> got = new ArrayList<List<WenWuDetailVo>>();
		int[] total = new int[1];
		Test.ContentTask task = new Test().new ContentTask(app(), 2);
		task.setCompelete(new Test.IDowloadCompelete() {
			@Override
			public void addItemTop(List<WenWuDetailVo> list) {
			}

			@Override
			public void addItemLast(List<WenWuDetailVo> list, int all) {
				got.add(list);
				total[0] = all;
			}
		});
		task.execute(page);
		TestServer.waitFor(() -> !got.isEmpty());
		System.out.println("== files, page " + page + " of " + total[0] + " files");
		for (WenWuDetailVo file : got.get(0)) {
			System.out.println("  " + file.getTitle() + "  " + file.getFImage() + " " + file.getBmpW() + "x" + file.getBmpH());
		}
		return got.get(0);
	}

	public static void files() throws Exception {
		files(1);
	}

	/**
	 * Starts the push service as Main does and lets it register the device; then the museum's
	 * staff queue notices for it (AppleNS/PutNotification.aspx), which the service's next poll
	 * shows. Returns the service, still running.
	 */
	public static ServiceController<Push> push(String... notices) throws Exception {
		Activity main = Robolectric.buildActivity(Launcher.class).setup().get();
		Intent intent = shadowOf(main).getNextStartedService();
		ServiceController<Push> service = Robolectric.buildService(Push.class, intent).create().startCommand(0, 1);
		String device = "android" + DLJShareValueManager.getDeviceId(main);
		MuseumServer server = TestServer.get();
		// the first tick comes after ten seconds
		waitFor(20, () -> !service.get().isFirst());
		System.out.println("== DaemonService registered: " + last(server, "/AppleNS/PostDeviceToken.aspx"));
		// polling: every registration the service sent is through
		waitFor(10, () -> last(server, "/AppleNS/GetNotification.aspx?{DeviceID=" + device) != null);
		for (String text : notices) {
			System.out.println("queued: " + post(server.address() + "/AppleNS/PutNotification.aspx", "DeviceID=" + device
					+ "&cmd=ww&ids=101&text=" + java.net.URLEncoder.encode(text, "UTF-8")));
		}
		String lastId = StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE");
		waitFor(10, () -> !lastId.equals(StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE")));
		System.out.println("polled: " + last(server, "/AppleNS/GetNotification.aspx") + ", LASTID now "
				+ StoreShareValue.getString("LASTID", "0", app(), "MUSEUM_SHARE"));
		return service;
	}

	public static void push() throws Exception {
		ServiceController<Push> service = push("本周六下午开放竹林七贤砖画特展导览", "青瓷莲花尊三维模型已可下载");
		NotificationManager manager = (NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			View view = notification.contentView.apply(app(), new android.widget.FrameLayout(app()));
			System.out.println("== notification");
			print(view);
		}
		service.destroy();
	}

	private static String last(MuseumServer server, String path) {
		String found = null;
		synchronized (server.requests) {
			for (String request : server.requests) {
				if (request.startsWith(path)) {
					found = request;
				}
			}
		}
		return found;
	}

	/** Runs the main looper until the condition holds, for up to seconds. */
	public static boolean waitFor(int seconds, java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < seconds; i += 10) {
			if (TestServer.waitFor(condition)) {
				return true;
			}
		}
		return condition.getAsBoolean();
	}

	/** A form POST, answered by the server. */
	static String post(String url, String form) throws Exception {
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (java.io.OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		}
		try (java.io.InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}

	// ---- helpers ----

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The activity screen opened (waiting up to ten seconds for it), built and shown; null if none. */
	public static Activity next(Activity screen) throws Exception {
		TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next).setup().visible().get();
	}

	/** Prints the texts of a dialog and saves its screenshot. */
	public static void show(Dialog dialog, File out) throws Exception {
		if (dialog == null) {
			System.out.println("no dialog");
			return;
		}
		View root = dialog.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		System.out.println("== dialog");
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getMeasuredWidth()), Math.max(1, root.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

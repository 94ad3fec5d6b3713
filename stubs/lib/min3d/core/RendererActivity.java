// Stand-in for min3d RendererActivity: an Activity holding a Scene; a plain View replaces the GL surface and updateScene runs about 30 times a second while resumed.
package min3d.core;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class RendererActivity extends Activity {
	public Scene scene;

	private final Handler handler = new Handler();
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			updateScene();
			handler.postDelayed(this, 33);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
		scene = new Scene();
		initScene();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
	}

	public void initScene() {
	}

	public void updateScene() {
	}

	/** 显示或隐藏标题栏 */
	public void showOrHideTitleBar() {
		ActionBar bar = getActionBar();
		if (bar != null) {
			if (bar.isShowing()) {
				bar.hide();
			} else {
				bar.show();
			}
		}
	}
}

/*
 * Shows a list of pushed (tuisong) objects in a square panel sized to 90% of the screen width. The
 * list comes from a TuiSongVo extra. showFragment creates the list fragment from the launching
 * intent. When a new intent arrives, onNewIntent either does the same or hands the new list to the
 * fragment already shown.
 */
package com.zenratra.funlib.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenratra.funlib.R;
import com.zenratra.funlib.fragment.WNavigationNotifyFragment;
import com.zenratra.funlib.fragment.WNavigationNotifyListFragment;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.vo.BaseExtendsVo;
import com.zenvitor.vo.TuiSongVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐文物列表
 *  content 的高度0.9width
 */
public class WNavigationActivity extends BaseActivity {
	FrameLayout content;
	RelativeLayout top_rela;
	/**
	 * Side of the square content panel, in pixels.
	 */
	int windowWidth;

	public static final String INTENT_PARAM_LIST_OR_DETAIL = "list_or_detail";
	public static final String INTENT_PARAM_TAG = "tuisong";
	WNavigationNotifyListFragment notifyListFragment;
	WNavigationNotifyFragment notifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	protected  void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// If no list fragment exists yet, it is built as on first launch; otherwise only its items
		// are swapped, so no second fragment is added.
		if (notifyListFragment == null) {
		showFragment();
		}else{
			// The new intent must carry a TuiSongVo under INTENT_PARAM_TAG, or tuisong is null and
			// the next line throws.
			TuiSongVo tuisong=(TuiSongVo) intent.getSerializableExtra(INTENT_PARAM_TAG);
			List<BaseExtendsVo> wws = (ArrayList) tuisong.getTusongs();
			notifyListFragment.setWws(wws);
		}
		
	}

	@Override
	protected void init() {
		 setContentView(R.layout.general);
		 // dm is the inherited display metrics; for example, a 1080-pixel-wide screen gives 972,
		 // with the int cast dropping any fraction.
		 windowWidth=((int) (dm.widthPixels* 0.9));
	}

	@Override
	protected void initView() {
		content = (FrameLayout) findViewById(R.id.content_LinearLayout);
		// These RelativeLayout params make the panel a windowWidth square, so its height also
		// equals windowWidth.
		content.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth,windowWidth));
	}
	
	@Override
	protected void initEvent() {
		
	}

	@Override
	protected void showFragment() {
		ft = getSupportFragmentManager().beginTransaction();
		if (notifyListFragment == null) {
			notifyListFragment = new WNavigationNotifyListFragment();
			// Read from the launching intent, which must hold a TuiSongVo under INTENT_PARAM_TAG.
			TuiSongVo tuisong=(TuiSongVo) getIntent().getSerializableExtra(INTENT_PARAM_TAG);
			// The raw cast requires getTusongs to return an ArrayList.
			List<BaseExtendsVo> wws = (ArrayList) tuisong.getTusongs();
			notifyListFragment.setWws(wws);
		}
		ft.add(R.id.content_LinearLayout, notifyListFragment);
		ft.commit();
	}
	

}

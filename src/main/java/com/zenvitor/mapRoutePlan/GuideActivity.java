/*
 * Screen with two pages in a ViewSwitcher, route planning and a visitor notice, toggled by a radio
 * group. The route page normally holds a LocationFragment built from endPosName. A subclass can
 * supply its own trafficView or noticeToAudienceView before initView runs, and the matching
 * initTrafficView or initNoticeToAudienceView hook then receives it. A supplied trafficView also
 * stops showFragment from adding the fragment, and a supplied notice view replaces the built-in
 * HTML notice text.
 */
package com.zenvitor.mapRoutePlan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivolor.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.packages.widget.MyTitleBar;

@SuppressLint("ResourceAsColor") 
public class GuideActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	protected LayoutInflater inflater;
	protected MyTitleBar myTitleBar;
	protected LinearLayout path_planning_LinearLayout;
	protected LinearLayout pepoleNotice_LinearLayout;
	protected LinearLayout bottom_liearn;
	protected LinearLayout radioGroup_LinearLayout;
	
	protected RadioButton traffic;
	protected RadioButton notify;
	
	//游览路线规划
	protected View trafficView = null;
	//公共事业用户须知
	protected View noticeToAudienceView = null;
	/**
	 * Created at most once by showFragment and kept so later calls do not add a second copy.
	 */
	LocationFragment locationFragment;

	
	/**
	 * Shown in pepoleNotice through Html.fromHtml only when no noticeToAudienceView was supplied.
	 */
	protected String html = "<html><head><body><div >"
		+"<p >1、所有观众须凭票进入馆区，并自觉遵守社会公德，维护公共秩序和公共卫生，爱护国家文物和公共设施，配合工作人员管理。 </p>"
		+"<p >2、展厅内须保持安静，不得大声喧哗。 </p>"
		+"<p >3、请勿随地吐痰、乱扔杂物，禁止在墙壁、门窗、展橱上乱涂乱画。 </p>"
		+"<p >4、爱护花草树木，不得攀摘花朵和践踏草坪。 </p>"
		+"<p >5、禁止携带易燃易爆物品进入馆区，全馆区禁止吸烟。 </p>"
		+"<p >6、酗酒者、衣冠不整者谢绝入内。 </p>"
		+"<p >7、注意安全，非园路通达处不得延伸进入。 </p>"
		+"<p >8、未经许可不得在展厅内摄影、摄像。 </p>"
		+"<p >9、开放时间：9：00&#8212;&#8212;17：00（16：00停止进场）。每周一闭馆。 </p> " 
		+"<p >10、欢迎观众对本馆工作和服务提出批评建议，投诉电话：12345678 </p></div></body></html>";
	
	protected TextView pepoleNotice;
	private RadioGroup radioGroup;
	private ViewSwitcher switcher;
	
	@Override
	protected void init() {
		// The layout has to be set here because initView finds every widget in it by id.
		setContentView(R.layout.guide);
		inflater = getLayoutInflater();
	}

	@Override
	protected void initView() {
		bottom_liearn = (LinearLayout) findViewById(R.id.bottom_liearn);
		myTitleBar = (MyTitleBar) findViewById(R.id.myTitleBar1);
		path_planning_LinearLayout = (LinearLayout) findViewById(R.id.path_planning_LinearLayout);
		pepoleNotice_LinearLayout = (LinearLayout) findViewById(R.id.pepoleNotice_LinearLayout);
		radioGroup_LinearLayout = (LinearLayout) findViewById(R.id.radioGroup_LinearLayout);
		traffic = (RadioButton) findViewById(R.id.traffic);
		notify = (RadioButton) findViewById(R.id.notify);
		
		// trafficView must already be assigned at this point; the hook runs after the view has
		// been attached to the route panel.
		if(trafficView!=null){
			path_planning_LinearLayout.addView(trafficView);
			initTrafficView(trafficView);
		}
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup_Switch);
		switcher = (ViewSwitcher) findViewById(R.id.content_Switch);
		pepoleNotice = (TextView) findViewById(R.id.pepoleNotice);
		if(noticeToAudienceView!=null){
			// The built-in notice TextView is hidden so the custom view is the only notice
			// content.
			pepoleNotice.setVisibility(View.GONE);
			pepoleNotice_LinearLayout.addView(noticeToAudienceView);
			initNoticeToAudienceView(noticeToAudienceView);
		}else{
			pepoleNotice.setText(Html.fromHtml(html));
		}
	}

	@Override
	protected void initEvent() {
		radioGroup.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Empty hook; a subclass overrides it to wire up its own route view after it has been added.
	 */
	public void initTrafficView(View trafficView){
		
	}
	
	/**
	 * Empty hook; a subclass overrides it to wire up its own notice view after it has been added.
	 */
	public void initNoticeToAudienceView(View noticeToAudienceView){

	}
	
	/**
	 * Copied into the fragment's arguments, so it must be set before showFragment runs;
	 * LocationFragment.init throws when it is null or empty.
	 */
	protected String endPosName;
	@Override
	protected void showFragment() {
		// A custom route view takes the place of the fragment, so nothing is added.
		if(trafficView!=null) return;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (locationFragment == null){
			locationFragment = new LocationFragment();
			Bundle bundle = new Bundle();
			bundle.putString(LocationFragment.END_POS_NAME, endPosName);
			locationFragment.setArguments(bundle);
			// The fragment is placed inside the route-planning panel, the same container a custom
			// trafficView would use.
			ft.add(R.id.path_planning_LinearLayout, locationFragment);
		}
		// When the fragment already exists this commits an empty transaction.
		ft.commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The switcher holds the two pages; traffic slides the route page in from the left and
		// notify slides the notice page in from the right.
		if (checkedId == R.id.traffic) {
			
			showPreviouse();
		} else if (checkedId == R.id.notify) {
		
			showNext();
		}
	}

	private void showPreviouse(){
		switcher.setInAnimation(this,android.R.anim.slide_in_left);
		switcher.setOutAnimation(this,android.R.anim.slide_out_right);
		switcher.showPrevious();
	}
	
	private void showNext(){
		switcher.setInAnimation(this,R.anim.in_right);
		switcher.setOutAnimation(this,R.anim.out_left);
		switcher.showNext();
	}
	
}

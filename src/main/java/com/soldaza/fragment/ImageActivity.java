/*
 * Hosts a three-step photo picker in one container: a list of photo directories, the images of one
 * chosen directory, and a result screen for the selection. The selected paths live in one list
 * that is handed to the image screen and that the result screen can replace, after which control
 * returns to the directory list. Each fragment is created once and reused. Moving to the image or
 * result screen is pushed on the back stack, while showing the directory list is not. An intent
 * flag can skip straight to the result screen.
 */
package com.soldaza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivolor.R;
import com.zenvitor.base.BaseActivity;
import com.zenvitor.base.BaseFragment;
import com.soldaza.util.ImageInfo;

import java.util.ArrayList;
import java.util.Map;

public class ImageActivity extends BaseActivity {
    private ArrayList<String> selectedDataList = new ArrayList<String>();
    ImageFilesFragment imageFilesFragment;
    ImageItemFilesFragment imageItemFilesFragment;
    SelectResultFragment selectResultFragment;
    private BaseFragment mCurrentFragment = null;
    public static final String ACTION_LEFT = "left";
    public static final String ACTION_RIGHT = "right";
    public static final String ACTION_TITLE = "title";

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.general);
    }

    @Override
    protected void initEvent() {
        // Routes the launching intent through the same path as later intents, so a first start and
        // a relaunch behave alike.
        onNewIntent(getIntent());
    }

    @Override
    protected void showFragment() {
    }

    private int leftBtnBackground = -1;
    private int rightBtnBackground = -1;
    private int titleBackgroud = -1;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These extras are keyed by ACTION_LEFT, ACTION_RIGHT and ACTION_TITLE, and read as -1
        // when absent.
        leftBtnBackground = intent.getIntExtra(ACTION_LEFT, -1);
        rightBtnBackground = intent.getIntExtra(ACTION_RIGHT, -1);
        titleBackgroud = intent.getIntExtra(ACTION_TITLE, -1);
        init();
        Bundle bundle = intent.getExtras();
        // With no extras at all, no fragment is shown.
        if (bundle != null) {
            // Appends rather than replaces, so paths from a later intent join those already held.
            selectedDataList.addAll(bundle.getStringArrayList("dataList"));
            if (bundle.getBoolean("takePhoto", false)) {
                Bundle bundle1 = new Bundle();
                bundle1.putStringArrayList("dataList", selectedDataList);
                showResultFragment(bundle1);
            } else {
                showListFragment();
            }
        }

    }

    private void showListFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (imageFilesFragment == null) {
            imageFilesFragment = new ImageFilesFragment();
        }
        imageFilesFragment.setIonClickListener(new ImageFilesFragment.IOnClickListener() {

            @Override
            public void onClick(Map.Entry<String, ArrayList<ImageInfo>> entry, int position) {
                showSelectFragmeng(entry);
            }
        });
        mCurrentFragment = imageFilesFragment;
        ft.replace(R.id.content_LinearLayout, imageFilesFragment);
        ft.commit();
    }

    private void showSelectFragmeng(Map.Entry<String, ArrayList<ImageInfo>> entry) {
        if (imageItemFilesFragment == null) {
            imageItemFilesFragment = new ImageItemFilesFragment();
            imageItemFilesFragment.setOnCompleteListener(new ImageItemFilesFragment.onCompleteListener() {

                @Override
                public void onComplete(Bundle bundle) {
                    showResultFragment(bundle);
                }
            });
        }
        imageItemFilesFragment.setEntry(entry);
        // Hands over the activity's selection list.
        imageItemFilesFragment.setSelectedDataList(selectedDataList);
        mCurrentFragment = imageItemFilesFragment;
        replaceFragement(imageItemFilesFragment);
    }

    private void showResultFragment(Bundle bundle) {
        if (selectResultFragment == null) {
            selectResultFragment = new SelectResultFragment();
            selectResultFragment.setOnGetPhotoListListener(new SelectResultFragment.OnGetPhotoListListener() {

                @Override
                public void getPhotoList(ArrayList<String> photos) {
                    // Refills the selection list in place with the result screen's photos, then
                    // goes back to the directory list.
                    selectedDataList.clear();
                    selectedDataList.addAll(photos);
                    showListFragment();
                }
            });
        }
        selectResultFragment.setBundle(bundle);
        // When the result screen is already showing, it is refreshed in place with the new bundle.
        // Replacing it again would push a second back stack entry.
        if (selectResultFragment.isVisible()) {
            selectResultFragment.onResume();
        } else {

            mCurrentFragment = selectResultFragment;
            replaceFragement(selectResultFragment);
        }
    }

    private void replaceFragement(BaseFragment imageItemFilesFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_LinearLayout, imageItemFilesFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the result screen is the current fragment; otherwise
        // they are dropped.
        if (mCurrentFragment instanceof SelectResultFragment) {
            SelectResultFragment srf = (SelectResultFragment) mCurrentFragment;
            srf.onActivityResult(requestCode, resultCode, data);
        }
    }

}

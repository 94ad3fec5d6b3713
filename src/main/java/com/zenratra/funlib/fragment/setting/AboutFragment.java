/*
 * Shows an about screen with contact details. On init it reads the saved version record and copies
 * three entries, keyed by platform name, into WShareValueManager: the home page URL, the phone
 * number and the organization name. initView then shows those stored values in text views. The
 * four image views act as buttons: the phone buttons open the dialer and the network buttons open
 * a URL viewer, through callPhone and webView.
 */
package com.zenratra.funlib.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.funlib.R;
import com.zenratra.funlib.manager.WShareValueManager;
import com.zenvitor.base.BaseFragment;
import com.zenvitor.manager.DLJShareValueManager;
import com.zenvitor.vo.VersionVo;

import java.util.List;

/**
 * 关于
 *
 */
public class AboutFragment extends BaseFragment {
    /**
     * Set from getActivity() in init; used for every shared-value read and write.
     */
    Context context;
    /**
     * The view fields are filled in initView, and their click handlers are attached in initEvent.
     */
    ImageView museum_phone_image;
    ImageView museum_network_image;
    ImageView dlj_phone_image;
    ImageView dlj_network_image;
    TextView museum_phone_text;
    TextView museum_network_text;
    TextView museum_name;

    @Override
    protected void init() {
	setLayoutRes(R.layout.about);
	context = getActivity();
	initMuseum();
    }

    private void initMuseum() {
	// With no saved version record, nothing is stored, and the screen shows whatever values were
	// saved earlier.
	VersionVo version = DLJShareValueManager.getVersionObject(context);
	if (version != null) {
	    List<VersionVo> platForms = version.getVersions();
	    // Each entry's getDownUrl holds the value to store, whatever its kind. Entries with a null
	    // or unmatched platform name are skipped. If a name repeats, the later entry is written
	    // last.
	    for (VersionVo platForm : platForms) {
		if (platForm.getPlatForm() != null
			&& platForm.getPlatForm().equals("HomePage")) {
		    WShareValueManager.putMuseumWebView(context,
			    platForm.getDownUrl());
		} else if (platForm.getPlatForm() != null
			&& platForm.getPlatForm().equals("Telephone")) {
		    WShareValueManager.putMuseumPhone(context,
			    platForm.getDownUrl());
		} else if (platForm.getPlatForm() != null
			&& platForm.getPlatForm().equals("Organization")) {
		    WShareValueManager.putMuseum(context,
			    platForm.getDownUrl());
		}
	    }
	}
    }

    @Override
    protected void initEvent() {
	museum_phone_image.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View view) {
		String phone_number = WShareValueManager
			.getMuseumPhone(context);
		callPhone(phone_number);

	    }
	});
	dlj_phone_image.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View view) {
		// The view's tag is cast to String, so a tag that is not a String throws. A null tag makes
		// callPhone do nothing.
		String phone_number = (String) dlj_phone_image.getTag();
		callPhone(phone_number);

	    }
	});
	museum_network_image.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View view) {
		String phone_number = WShareValueManager
			.getMuseumWebView(context);
		webView(phone_number);
	    }
	});
	dlj_network_image.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View view) {
		String phone_number = (String) dlj_network_image.getTag();
		webView(phone_number);
	    }
	});

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void handlerMessage(Message msg) {

    }

    @Override
    protected void initView(View view) {
	museum_phone_image = (ImageView) view
		.findViewById(R.id.museum_phone_image);
	museum_network_image = (ImageView) view
		.findViewById(R.id.museum_network_image);
	dlj_phone_image = (ImageView) view.findViewById(R.id.dlj_phone_image);
	dlj_network_image = (ImageView) view
		.findViewById(R.id.dlj_network_image);
	museum_phone_text = (TextView) view
		.findViewById(R.id.museum_phone_text);
	museum_network_text = (TextView) view
		.findViewById(R.id.museum_network_text);
	museum_name = (TextView) view.findViewById(R.id.museum_name);
	// Shows the values written by initMuseum, or by an earlier run if no version record was found.
	museum_phone_text.setText(WShareValueManager.getMuseumPhone(context));
	museum_network_text.setText(WShareValueManager
		.getMuseumWebView(context));
	museum_name.setText(WShareValueManager.getMuseum(context));
    }

    private void callPhone(String phone_number) {
	// The empty check runs before trim, so an all-space number passes and becomes just "tel:". For
	// example, " 12345 " becomes "tel:12345".
	if (phone_number != null && !phone_number.equals("")) {
	    phone_number = phone_number.trim();
	    // The DIAL action opens the dialer with the number filled in; it does not place the call.
	    Intent intent = new Intent("android.intent.action.DIAL",
		    Uri.parse("tel:" + phone_number));
	    startActivity(intent);
	}
    }

    private void webView(String webUrl) {
	// Null or empty URLs are ignored. Otherwise the trimmed string is parsed as-is and handed to
	// any app that handles the VIEW action.
	if (webUrl != null && !webUrl.equals("")) {
	    webUrl = webUrl.trim();
	    Intent intent = new Intent("android.intent.action.VIEW",
		    Uri.parse(webUrl));
	    startActivity(intent);
	}
    }

}

package com.zenvitor.view;

import com.zenratra.njmuseum.ShowZenvitor;
import com.zenvitor.base.BaseApplication;

/**
 * The InitScreen of the zenvitor example (ShowZenvitor): sets what the template leaves to its
 * caller, the screen to open after the wait (home_class), and hands the template's own start
 * image task (package-private, hence this package) the address of the museum's start image,
 * which InitScreen shows from the next launch on.
 */
public class ExampleInitScreen extends InitScreen {

	public static final String START_IMAGE = "zenvitor/startImage.png";

	{
		home_class = ShowZenvitor.Home.class;
	}

	@Override
	protected void initEvent() {
		new LoadImageTask().execute(BaseApplication.HOME_ADDRESS_ONE + START_IMAGE);
		super.initEvent();
	}
}

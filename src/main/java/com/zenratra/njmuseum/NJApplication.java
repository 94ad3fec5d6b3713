/*
 * Sets up the application: binds the dialog and value-fixer implementations as singletons in the
 * shared IoC container, sets the server base addresses, then starts the request manager and image
 * loader. The static token and id are filled in by the splash screen after its token request.
 */
package com.zenratra.njmuseum;

import android.content.Context;

import com.zenvitor.base.BaseApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norvivia.RequestManager;

import net.duohuo.dhroid.adapter.ValueFix;
import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.Instance;
import net.duohuo.dhroid.ioc.IocContainer;

public class NJApplication extends BaseApplication {

	public static String token;
	public static String id;
	
	@Override
	public void onCreate() {
		super.onCreate();
		IocContainer.getShare().bind(DialogImpl.class).to(IDialog.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		IocContainer.getShare().bind(DemoValueFixer.class).to(ValueFix.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
		// 服务器地址可由系统属性njmuseum.server设置，默认为正式地址
		HOME_ADDRESS_TWO=System.getProperty("njmuseum.server", "http://museum.example");
		// The API address is the base address with /api appended.
		HOME_ADDRESS_ONE=HOME_ADDRESS_TWO+"/api";
		RequestManager.init(this);
		initImageLoader(this);
	}

	public static void initImageLoader(Context context) {
		// Disk cache 4 MiB (4194304 bytes), memory cache 2 MiB (2097152 bytes), three threads at
		// NORM_PRIORITY minus 2, which is 3; LIFO loads the newest requests first and disk files
		// are named by the MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)

				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheSize(4 * 1024 * 1024) // 4M
				.threadPoolSize(3)
				.memoryCache(new UsingFreqLimitedMemoryCache(2*1024*1024))
				
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void initBMapKey() {
		
	}

	@Override
	public void initShare() {
		
	}

}

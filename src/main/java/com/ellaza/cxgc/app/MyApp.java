/*
 * Holds app-wide state: it initialises Universal Image Loader once and keeps the logged-in user's
 * ids and barcode URL in static fields that LoginActivity fills and other screens read.
 */
package com.ellaza.cxgc.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApp extends Application {
	public static MyApp instance;
	public static String uid;
	public static String u;
	public static String img_barcode_url;
	/**首次注册红包图片*/
	public static String reg_first_img;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Has to run before any displayImage call elsewhere in the app.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**版本号*/
	public String getVersionCode() throws Exception {
		return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
	}
}

/*
 * Builds the Intents that open the app's screens and the phone dialer; callers add extras such as
 * InnerWebActivity.KEY_URL themselves and then start them.
 */
package com.ellaza.cxgc.app.constants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ellaza.cxgc.app.activity.InnerWebActivity;
import com.ellaza.cxgc.app.activity.MainActivity;
import com.ellaza.cxgc.app.activity.user.LoginActivity;
import com.ellaza.cxgc.app.activity.user.RegActivity;

public class AppIntent {

	public static Intent getRegActivity(Context context) {
		return new Intent(context, RegActivity.class);
	}

	public static Intent getMainActivity(Context context) {
		return new Intent(context, MainActivity.class);
	}

	public static Intent getLoginActivity(Context context) {
		return new Intent(context, LoginActivity.class);
	}

	public static Intent getInnerWebActivity(Context context) {
		return new Intent(context, InnerWebActivity.class);
	}

	/**拨打电话*/
	public static Intent toTel(String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call, so no call permission is needed.
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}
}

/*
 * Reads and writes the private "config" preferences file, keeping the chosen city and the
 * logged-in user as Gson JSON under KEY_CITY and KEY_USER. Entries that were never saved come back
 * as fresh beans rather than null.
 */
package com.ellaza.cxgc.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellaza.cxgc.app.bean.CityBean;
import com.ellaza.cxgc.app.bean.UserBean;
import com.google.gson.Gson;

/**本地保存的城市和登录用户，以 JSON 存放*/
public class SharedPreferencesUtil {
	public static final String NAME = "config";
	public static final String KEY_CITY = "city";
	public static final String KEY_USER = "user";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**所选城市，未选过时为默认值*/
	public static CityBean.CityLocationBean getCity(Context context) {
		String json = prefs(context).getString(KEY_CITY, null);
		// Without a saved city the bean has cid 0 and coordinates 0.0, which the API test sees as
		// cid "0".
		return json == null ? new CityBean.CityLocationBean() : new Gson().fromJson(json, CityBean.CityLocationBean.class);
	}

	/**登录用户，未登录时为空的 UserBean*/
	public static UserBean getUser(Context context) {
		String json = prefs(context).getString(KEY_USER, null);
		return json == null ? new UserBean() : new Gson().fromJson(json, UserBean.class);
	}

	public static void writeUser(Context context, UserBean user) {
		// commit writes synchronously, so a getUser call right after sees the new user.
		prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
	}
}

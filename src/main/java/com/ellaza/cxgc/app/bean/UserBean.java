/*
 * Logged-in user as returned by the login call and as saved in SharedPreferences; it has only
 * getters, so Gson fills it, and an empty instance returns null from every getter.
 */
package com.ellaza.cxgc.app.bean;

/**登录用户*/
public class UserBean {
	private String uid;
	private String u;
	private String loginName;
	private String password;
	private String barcode;
	/**首次注册红包图片*/
	private String firstImg;

	public String getUid() {
		return uid;
	}

	public String getU() {
		return u;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getFirstImg() {
		return firstImg;
	}
}

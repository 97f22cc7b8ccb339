/*
 * Read-only pair of mobile and mcode; with no setters or constructor, only reflection such as Gson
 * can fill it.
 */
package com.ellaza.cxgc.app.bean;

/**短信验证码*/
public class AcodeBean {
	private String mobile;
	private String mcode;

	public String getMobile() {
		return mobile;
	}

	public String getMcode() {
		return mcode;
	}
}

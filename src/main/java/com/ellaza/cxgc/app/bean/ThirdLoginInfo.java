/*
 * Immutable carrier of nicky, icon, openId and type, all set once in the constructor; because it
 * is Serializable, it can travel as an Intent or Bundle extra.
 */
package com.ellaza.cxgc.app.bean;

import java.io.Serializable;

/**第三方登录返回的用户信息*/
public class ThirdLoginInfo implements Serializable {
	/**
	 * A fixed id keeps serialised copies readable after recompiling, as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String nicky;
	private String icon;
	private String openId;
	private String type;

	public ThirdLoginInfo(String nicky, String icon, String openId, String type) {
		this.nicky = nicky;
		this.icon = icon;
		this.openId = openId;
		this.type = type;
	}

	public String getNicky() {
		return nicky;
	}

	public String getIcon() {
		return icon;
	}

	public String getOpenId() {
		return openId;
	}

	public String getType() {
		return type;
	}
}

/*
 * Single static TOKEN shared app-wide; nothing in this class assigns it, so it reads null.
 */
package com.ellaza.cxgc.app.push;

/**推送：这里没有推送服务，TOKEN 保持为空*/
public class BZPush {
	public static String TOKEN;
}

/*
 * Category row filled by Gson; SuperFragment sends its tid when that category is tapped.
 */
package com.ellaza.cxgc.app.bean;

/**超市商品分类*/
public class ProductCateItemBean {
	private String tid;
	private String title;

	public String getTid() {
		return tid;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * Product row that Gson fills from the server's products list and from a detail obj; prices stay
 * strings, and ProductDetailActivity parses price with Float.valueOf before formatting it.
 */
package com.ellaza.cxgc.app.bean;

/**超市商品*/
public class ProductListItemBean {
	private int pid;
	private String title;
	private String imgMini;
	private String price;
	private String oldPrice;
	private int salesNum;
	/**0 已下架，2 已售罄，3 已抢光*/
	private String status;
	/**精选、特价、秒杀或空*/
	private String lableType;
	/**库存*/
	private int inventory;
	private int num;

	public int getPid() {
		return pid;
	}

	public String getTitle() {
		return title;
	}

	public String getImgMini() {
		return imgMini;
	}

	public String getPrice() {
		return price;
	}

	public String getOldPrice() {
		return oldPrice;
	}

	public int getSalesNum() {
		return salesNum;
	}

	public String getStatus() {
		return status;
	}

	public String getLableType() {
		return lableType;
	}

	public int getInventory() {
		return inventory;
	}

	public int getNum() {
		return num;
	}

	/**
	 * The only setter, so num is the one field code can change after deserialisation.
	 */
	public void setNum(int num) {
		this.num = num;
	}
}

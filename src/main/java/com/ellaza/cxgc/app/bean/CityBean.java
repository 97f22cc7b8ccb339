/*
 * Holds CityLocationBean, the chosen city's cid and coordinates that SharedPreferencesUtil stores
 * under KEY_CITY; as a static nested class, it can be created by Gson and by getCity without an
 * outer CityBean.
 */
package com.ellaza.cxgc.app.bean;

public class CityBean {

	/**所选城市及其位置*/
	public static class CityLocationBean {
		private int cid;
		private double longitude;
		private double latitude;

		public int getCid() {
			return cid;
		}

		public double getLongitude() {
			return longitude;
		}

		public double getLatitude() {
			return latitude;
		}
	}
}

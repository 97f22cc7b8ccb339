/*
 * Static fields shared by all instances, holding a longitude, a latitude and a city id that read 0
 * until assigned.
 */
package com.ellaza.cxgc.app.fragment;

import android.app.Fragment;

/**首页：当前位置和城市*/
public class HomeFragment extends Fragment {
	public static double Longitude;
	public static double Latitude;
	public static int cid;
}

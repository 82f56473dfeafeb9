/*
 * Caches screen size and density in static fields on the first init call. Reports the device model
 * and brand, falling back to "--" when they are empty.
 */
package com.quavator.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float screenDensity = 0;

	/**
	 * Set before reading metrics and guarded by synchronized, so only the first caller fills the
	 * fields; until then they stay 0.
	 */
	private static boolean isInit = false;
	public static synchronized void init(Context context) {
		if (isInit)
			return;
		isInit = true;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screenDensity = dm.density;
	}
	
	public static String getSystemModel(){
		String v =  Build.MODEL;
		if(v == null || v.contentEquals("")){
			v = "--";
		}
		return v;
	}
	
	public static String getDeviceBrand(){
		String v = Build.BRAND;
		if(v == null || v.contentEquals("")){
			return "--";
		}
		return v;
	}
}

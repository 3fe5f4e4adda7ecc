package com.cm.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.cm.data.Data;

public class CollectUserInfo {

	private static final String STARTED_KEY = "started";
	private static CollectUserInfo instance;
	private Context context;

	public static synchronized CollectUserInfo getInstance(Context context) {
		if (instance == null) {
			instance = new CollectUserInfo();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	// 收集用戶資料：imsi、imei 與第幾次啟動
	public synchronized void postUserData() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			String imsi = telephonyManager.getSubscriberId();
			if (imsi != null)
				Data.imsi = imsi;
			String imei = telephonyManager.getDeviceId();
			if (imei != null)
				Data.imei = imei;
		} catch (SecurityException e) {
			Tool.debugLog("trace", "READ_PHONE_STATE: " + e.getMessage());
		}
		SharedPreferences settings = context.getSharedPreferences(
				Data.SETTING_INFOS, Context.MODE_PRIVATE);
		if (settings.getBoolean(STARTED_KEY, false)) {
			Data.isFirstStart = String.valueOf(Data.SECONDE);
		} else {
			Data.isFirstStart = String.valueOf(Data.FIRST);
			settings.edit().putBoolean(STARTED_KEY, true).commit();
		}
	}
}

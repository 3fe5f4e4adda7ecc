/*
 * Central constants and shared static state for the reporting flow: broadcast action names, the
 * report endpoint (overridable through the cm.url system property), the two start-type flags, and
 * channel, product, device and payment fields that start as "unknow". CMReciever writes these
 * fields, and Tool.requestMyServer reads them into query strings.
 */
package com.cm.data;

public class Data {
	//相關的動作
	public static final String GAMEOPEN_ACTION = "com.cm.gameopen";
	public static final String GAMEPAY_ACTION = "com.cm.gamepay";
	
	//向伺服器發出請求的URL
	public static final String URL = System.getProperty("cm.url",
			"http://203.0.113.1:8888//CM_AdvertisementPlatform/fee/feeLog.action");
	
	//首次啟動，再次啟動識別
	public static final byte FIRST = 0x01;
	/**
	 * FIRST marks the open event and SECONDE the pay event; both travel to CMService as the byte
	 * extra under GAMENAMEKEY.
	 */
	public static final byte SECONDE = 0x02;
	// 渠道号
	public static  String channelId = "unknow";
	// 产品号
	public static  String productId = "unknow";
	
	//第幾次啟動
	public static  String isFirstStart = "unknow";
	
	//用戶資料
	public static  String imsi = "unknow";
	public static  String imei = "unknow";
	public static   String item = "unknow";
	public static  String money = "unknow";
	
	//setting存儲名稱
	public static String GAMENAMEKEY = "three stupid";
	/**
	 * Built from the literal rather than from GAMENAMEKEY, so changing that key leaves this name
	 * unchanged.
	 */
	public static String SETTING_INFOS = "cm_"+"three stupid";
	
	//計費code
	public static final String ITEM_0 = "000068549000";
	public static final String ITEM_1 = "000068549001";
	public static final String ITEM_2 = "000068549002";
	public static final String ITEM_3 = "000068549003";
	public static final String ITEM_4 = "000068549004";
	public static final String ITEM_5 = "000068549005";
	public static final String ITEM_6 = "000068549006";

	//計費價格
	public static final String MONEY_0 = "6";
	public static final String MONEY_1 = "1";
	public static final String MONEY_2 = "1";
	public static final String MONEY_3 = "1";
	public static final String MONEY_4 = "1";
	public static final String MONEY_5 = "2";
	public static final String MONEY_6 = "2";
	
}

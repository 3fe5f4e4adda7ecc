/*
 * Helpers that link the game to the reporting service. openGame and startGamePay broadcast
 * two-element string arrays that CMReciever reads, startService passes the event flag to
 * CMService, and requestMyServer appends the shared Data fields to the endpoint and hands the URL
 * to ConnectTask. debugLog prefixes "trace" messages with the caller's class and method.
 * connectWebSynchronization is a blocking GET that returns the body as UTF-8 text, or null on
 * failure, and keeps its connection and stream in static fields so the cleanup step can reach
 * them.
 */
package com.cm.tools;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cm.data.Data;
import com.cm.net.ConnectTask;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class Tool {

	// 發送廣播
	public static void sendBroadcastString(Context context, String action,
			String key, String values) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra(key, values);
		context.sendBroadcast(intent);
	}

	// 發送廣播
	public static void sendBroadcastStrings(Context context, String action,
			String key, String[] values) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra(key, values);
		context.sendBroadcast(intent);
	}

	// 开启service
	public static void startService(Context context, Class<?> cls, String key,
			byte value) {
		Intent intent = new Intent();
		intent.putExtra(key, value);
		intent.setClass(context, cls);
		context.startService(intent);
	}

	// 调试工具
	public static void debugLog(final String TAG, String message) {
		// Only the "trace" tag pays for stack inspection; other tags log the message as is.
		if (TAG.equals("trace")) {
			// Depth 3 is read as the frame of debugLog's caller, so wrapping this call in another
			// helper would log that helper instead.
			String className = Thread.currentThread().getStackTrace()[3]
					.getClassName();
			String method = Thread.currentThread().getStackTrace()[3]
					.getMethodName();
			String info = className + " " + method + " " + message;
			Log.v(TAG, info);
		} else {
			Log.v(TAG, message);
		}
	}

	// 向服务器发出请求
	public static void requestMyServer(String url, byte index) {
		String URL = url;
		// FIRST example: with every field still "unknow", the URL ends in
		// ?isFirstStart=unknow&channelId=unknow&productId=unknow&imsi=unknow&imei=unknow. SECONDE
		// adds &item= and &money=, and any other index sends the bare url.
		switch (index) {
		case Data.FIRST:
			URL = url + "?isFirstStart=" + Data.isFirstStart + "&channelId="
					+ Data.channelId + "&productId=" + Data.productId
					+ "&imsi=" + Data.imsi + "&imei=" + Data.imei;
			break;
		case Data.SECONDE:
			URL = url + "?isFirstStart=" + Data.isFirstStart + "&channelId="
					+ Data.channelId + "&productId=" + Data.productId
					+ "&imsi=" + Data.imsi + "&imei=" + Data.imei + "&item="
					+ Data.item + "&money=" + Data.money;
			break;

		default:
			break;
		}
		ConnectTask.connectUrl(URL);
	}

	// 全局变量
	private static HttpURLConnection httpConnection = null;
	private static OutputStream outputStream = null;
	private static InputStream inputStream = null;
	private static BufferedInputStream bufferedInputStream = null;

	/**
	 * 同步方式连接网络
	 */
	private static String connectWebSynchronization(String request_url) {
		String tempStr = null;
		debugLog("trace", "url:" + request_url);
		try {
			URL myURL = new URL(request_url);
			// 打开httpurl连接
			httpConnection = (HttpURLConnection) myURL.openConnection();
			// 设置
			httpConnection.setRequestMethod("GET");// GET和POST必须全大写
			httpConnection.setDoOutput(true);
			httpConnection.setDoInput(true);
			httpConnection.setConnectTimeout(50000);// 连接超时
			httpConnection.connect();

			debugLog("trace", "res:" + httpConnection.getResponseCode() + " m:"
					+ httpConnection.getResponseMessage());

			inputStream = httpConnection.getInputStream();
			// 局部变量，全局的bufferedInputStream保持为null
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			// The buffer starts at 1000 bytes and grows as bytes are appended one at a time.
			ByteArrayBuffer byteTempStr = new ByteArrayBuffer(1000);
			int indexTempStr;
			while ((indexTempStr = bufferedInputStream.read()) != -1) {
				byteTempStr.append((byte) indexTempStr);
			}
			tempStr = EncodingUtils.getString(byteTempStr.toByteArray(),
					"UTF-8");
		} catch (MalformedURLException e) {
			debugLog(" ", "MalformedURLException error :" + e.getMessage());
		} catch (ProtocolException e1) {
			e1.printStackTrace();
			debugLog(" ", "ProtocolException error :" + e1.getMessage());
		} catch (IOException e2) {
			e2.printStackTrace();
			debugLog(" ", "IOException error :" + e2.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			debugLog(" ", "Exception error :" + e.getMessage());
		}

		// Cleanup runs after the try whether or not it failed; on failure tempStr is still null,
		// and null is returned.
		try {
			if (outputStream != null)
				outputStream.close();
			if (bufferedInputStream != null)
				bufferedInputStream.close();
			if (inputStream != null)
				inputStream.close();
			if (httpConnection != null)
				httpConnection.disconnect();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		debugLog("trace", "返回的数据为：" + tempStr);
		return tempStr;

	}

	// 对外开放的接口
	public static void openGame(Context context, String cid, String pid) {
		// Order matters: CMReciever reads index 0 as the channel and index 1 as the product.
		String[] str = { cid, pid };
		Tool.sendBroadcastStrings(context, Data.GAMEOPEN_ACTION,
				Data.GAMENAMEKEY, str);
	}

	public static void startGamePay(Context context, String item, String money) {
		// Item first, then money, matching CMReciever's pay branch.
		String[] strs = { item, money };
		Tool.sendBroadcastStrings(context, Data.GAMEPAY_ACTION,
				Data.GAMENAMEKEY, strs);
	}

}

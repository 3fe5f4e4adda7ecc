/*
 * Reports an open or payment event on a worker thread for each start request and then stops
 * itself. The byte extra under GAMENAMEKEY selects which query Tool.requestMyServer builds from
 * the current Data fields.
 */
package com.cm.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cm.data.Data;
import com.cm.tools.CollectUserInfo;
import com.cm.tools.Tool;

public class CMService extends Service {
	private static final String URL = Data.URL;

	@Override
	public IBinder onBind(Intent intent) {
		Tool.debugLog("trace", "onBind");
		return null;
	}

	@Override
	public void onCreate() {
		Tool.debugLog("trace", "onCreate");
		super.onCreate();
	}

	// 开启service
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing extra reads as -1 and falls to default, so nothing is reported.
		byte index = intent.getByteExtra(Data.GAMENAMEKEY, (byte) -1);
		switch (index) {
		case Data.FIRST:
			// The report runs on a new thread because it does network work and
			// ConnectTask.connectUrl prepares a Looper, which needs a thread that has none yet.
			new Thread() {
				@Override
				public void run() {
					super.run();
					CollectUserInfo.getInstance(getApplicationContext())
							.postUserData();
					Tool.requestMyServer(URL, Data.FIRST);
					stopSelf();
				}
			}.start();
			break;
		case Data.SECONDE:
			new Thread() {
				@Override
				public void run() {
					super.run();
					CollectUserInfo.getInstance(getApplicationContext())
							.postUserData();
					Tool.requestMyServer(URL, Data.SECONDE);
					stopSelf();
				}
			}.start();
			break;
		default:
			break;
		}
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		Tool.debugLog("trace", "onDestroy");
		super.onDestroy();
	}

}

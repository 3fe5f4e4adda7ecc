/*
 * Hosts the Cocos2d-x game and bridges it to the purchase SDK and the reporting flow. Static
 * methods post messages to a Handler created in onCreate, so they require onCreate to have run.
 * The handler then starts purchase setup, places an order, or forwards a billing result to native
 * code. The billing index is shared through the static sbillingIndex: addAdvertisement sets it,
 * and it is read again when IAPListener posts the result. A successful purchase is also broadcast
 * through Tool.startGamePay for reporting.
 */
package com.mm.cm.sbz;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cm.data.Data;
import com.cm.tools.CollectUserInfo;
import com.cm.tools.Tool;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ApplicationDemo extends Cocos2dxActivity {
	private Cocos2dxGLSurfaceView mGLView;

	public static Handler handler;
	private IAPListener mListener;
	static boolean isMoreGameScene = false;

	static {

		// The native libraries must load before any native method here is called.
		System.loadLibrary("box2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("helloworld");

	}

	private static Context context;
	public static Purchase purchase;
	public static final int BILLING_FAILD = -1;
	public static final int BILLING_CANCEL = 0;
	public static final int BILLING_SUCCEED = 1;

	public static void addAdvertisement(int billingIndex) {
		// The index is stored before posting because the message carries only the code 2, and the
		// handler reads the index from this field.
		sbillingIndex = billingIndex;
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	public static void startGame() {
		Message msg = new Message();
		msg.what = Constant.STARTGAME;
		handler.sendMessage(msg);
	}

	public static void openMoreGame() {

		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	private static native void nativeOpenMusic(int flag);

	public static void exitGame() {
	}

	private static native void nativeExit(int flag);

	/**
	 * Holds -1 until an order is requested; results use whatever index was stored last.
	 */
	public static int sbillingIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String packageName = getApplication().getPackageName();

		super.setPackageName(packageName);

		setContentView(R.layout.helloworld_demo);

		mGLView = findViewById(R.id.helloworld_gl_surfaceview);
		mGLView.setTextField(findViewById(R.id.textField));

		Log.v("tag", "onCreate");

		// Created on the thread running onCreate, so messages are handled there, not on the
		// posting thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (msg.what == Constant.STARTGAME) {
					startGame1();
				} else if (msg.what == 1) {
					openMoreGame2(mGLView);
				} else if (msg.what == 2) {
					addAdvertisement2(sbillingIndex);
				} else if (msg.what == Constant.BILLING_FAILED
						|| msg.what == Constant.BILLING_CANCEL) {
					billingFailed(sbillingIndex);
				} else if (msg.what == Constant.BILLING_SUCCEED) {
					billingSucceed(sbillingIndex);
				}
			}

		};

		context = this;

		// Broadcasts the open event with fixed channel and product ids, which CMReciever turns
		// into a FIRST report.
		Tool.openGame(this, "1001", "130108");
	}

	private void startGame1() {

		IAPHandler iapHandler = new IAPHandler(this);

		mListener = new IAPListener(this, iapHandler);

		purchase = Purchase.getInstance();

		purchase.setTimeout(5000, 5000);

		// Failures of app info and init are only printed; startup continues and still posts user
		// data.
		try {

			purchase.setAppInfo(Constant.appID, Constant.appKEY);

		} catch (Exception e) {

			e.printStackTrace();

		}

		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		postUserData();

		return;
	}

	public void openMoreGame2(Cocos2dxGLSurfaceView glView) {

	}

	private void billingFailed(int index) {

		// Failed and cancelled results both report success code 0 to native code.
		nativeBillingSuccess(index, 0);
	}

	private void billingSucceed(int index) {

		nativeBillingSuccess(index, BILLING_SUCCEED);
		// Each index maps to an order code and price in the same way as addAdvertisement2. For
		// example, index 1 orders ORDER_CODE_3 and reports it with MONEY_1, "1", and index 3 pairs
		// ORDER_CODE_2 with MONEY_3.
		switch (index) {
		case 0:
			Tool.startGamePay(this, Constant.ORDER_CODE_1, Data.MONEY_0);
			break;
		case 1:
			Tool.startGamePay(this, Constant.ORDER_CODE_3, Data.MONEY_1);

			break;
		case 2:
			Tool.startGamePay(this, Constant.ORDER_CODE_5, Data.MONEY_2);
			break;
		case 3:
			Tool.startGamePay(this, Constant.ORDER_CODE_2, Data.MONEY_3);
			break;
		case 4:
			Tool.startGamePay(this, Constant.ORDER_CODE_4, Data.MONEY_4);
			break;
		case 5:
			Tool.startGamePay(this, Constant.ORDER_CODE_6, Data.MONEY_5);
			break;
		case 6:
			Tool.startGamePay(this, Constant.ORDER_CODE_7, Data.MONEY_6);
			break;
		default:
			break;
		}
	}

	public void pauseGame() {
		nativePause(1);
		Log.d("tag", "=====ON PAUSE=====");
	}

	public void resumeGame() {
		nativeResume(1);
		Log.d("tag", "=====ON RESUME=====");
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		Log.v("tag", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		Log.v("tag", "onResume");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("tag", "onDestroy");
	}

	private static native void nativeBillingSuccess(int index, int successCode);

	private static native void nativePause(int flag);

	private static native void nativeResume(int flag);

	public void addAdvertisement2(int billingIndex) {
		Log.v("tag", billingIndex + "");
		switch (billingIndex) {
		case 0:
			// A thrown order shows a network-failure toast; other outcomes arrive later through
			// mListener.
			try {
				purchase.order(context, Constant.ORDER_CODE_1, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}
			break;
		case 1:
			try {
				purchase.order(context, Constant.ORDER_CODE_3, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}
			break;
		case 2:
			try {
				purchase.order(context, Constant.ORDER_CODE_5, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}
			break;
		case 3:
			try {
				purchase.order(context, Constant.ORDER_CODE_2, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}

			break;
		case 4:
			try {
				purchase.order(context, Constant.ORDER_CODE_4, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}

			break;
		case 5:
			try {
				purchase.order(context, Constant.ORDER_CODE_6, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}

			break;
		case 6:
			try {
				purchase.order(context, Constant.ORDER_CODE_7, mListener);
			} catch (Exception e) {

				e.printStackTrace();

				Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();

			}

			break;
		default:
			break;

		}
	}

	// 向服务器发出告知情况
	public static void postUserData() {
		// Uses the static context set in onCreate.
		CollectUserInfo.getInstance(context).postUserData();
	}

}

/*
 * Stand-in for the billing SDK's Purchase (mm.purchasesdk), which no registry serves. No billing service is reached:
 * init always succeeds, and every order answers unpaid, unless a test's own call to answerNextOrder sets the next
 * order's answer.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;

	private static final Purchase instance = new Purchase();
	private static int nextCode = UNPAID;
	private static HashMap nextInfo;

	public static Purchase getInstance() {
		return instance;
	}

	public static void answerNextOrder(int code, HashMap info) {
		nextCode = code;
		nextInfo = info;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case UNPAID:
			return "未付款（计费替身不收款）";
		default:
			return "代码 " + code;
		}
	}

	public void setTimeout(int connectTimeout, int readTimeout) {
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d("Purchase", "appInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		Log.d("Purchase", "order " + payCode);
		int code = nextCode;
		HashMap info = nextInfo;
		answerNextOrder(UNPAID, null);
		listener.onBillingFinish(code, info);
	}
}

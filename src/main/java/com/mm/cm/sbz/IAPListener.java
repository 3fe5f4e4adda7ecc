/*
 * Receives purchase SDK callbacks. A billing result becomes a BILLING_FAILED or BILLING_SUCCEED
 * message for ApplicationDemo's static handler, plus a summary line printed to standard output. An
 * init result is sent to the IAPHandler with the reason text as its object. The download, apply
 * and query callbacks do nothing.
 */
package com.mm.cm.sbz;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private ApplicationDemo context;
	
	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.iapHandler = iapHandler;

	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int code, HashMap info) {
		
		Log.d(TAG, "billing finish, status code = " + code);

		String result = "订购结果：订购成功";

		this.iapHandler.obtainMessage(10001);

		// 102、104 为订购成功，其余均按失败处理
		if (code != 102 && code != 104)
		{
			Message msg = new Message();
			msg.what = Constant.BILLING_FAILED;
			// Cancellation also arrives here as a failure, since only 102 and 104 count as
			// success.
			ApplicationDemo.handler.sendMessage(msg);
			result = "订购结果：" + Purchase.getReason(code);
		}
		else if (info != null)
		{
			Message msg = new Message();
			msg.what = Constant.BILLING_SUCCEED;
			ApplicationDemo.handler.sendMessage(msg);
			String leftDay = (String) info.get("LeftDay");

			// Each detail is appended only when it is present and not blank.
			if ((leftDay != null) && (leftDay.trim().length() != 0))
			{
				result = result + ",剩余时间 ： " + leftDay;
			}
			String OrderID = (String) info.get("OrderId");

			if ((OrderID != null) && (OrderID.trim().length() != 0))
			{
				result = result + ",OrderID ： " + OrderID;
			}
			String Paycode = (String) info.get("Paycode");

			if ((Paycode != null) && (Paycode.trim().length() != 0))
			{
				result = result + ",Paycode:" + Paycode;
			}
			String TradeID = (String) info.get("TradeID");

			if ((TradeID != null) && (TradeID.trim().length() != 0))
			{
				result = result + ",tradeID:" + TradeID;
			}
		}

		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {

		Log.d(TAG, "Init finish, status code = " + code);

		Message message = this.iapHandler.obtainMessage(IAPHandler.INIT_FINISH);

		String result = "初始化结果：" + Purchase.getReason(code);

		// The message goes to the target that iapHandler set when obtainMessage created it.
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {

	}

}

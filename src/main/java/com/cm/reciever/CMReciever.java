/*
 * Turns the open and pay broadcasts into shared Data values and a CMService start, passing FIRST
 * for an open and SECONDE for a payment.
 */
package com.cm.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cm.data.Data;
import com.cm.service.CMService;
import com.cm.tools.Tool;

public class CMReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Data.GAMEOPEN_ACTION)) {
			// Expects the two-element array from Tool.openGame, channel then product; a missing
			// extra or a shorter array throws.
			String[] strs = intent.getStringArrayExtra(Data.GAMENAMEKEY);
			Data.channelId = strs[0];
			Data.productId = strs[1];
			Tool.startService(context, CMService.class, Data.GAMENAMEKEY, Data.FIRST);
		}else if(action.equals(Data.GAMEPAY_ACTION)) {
			String[] strs = intent.getStringArrayExtra(Data.GAMENAMEKEY);
			Data.item = strs[0];
			Data.money = strs[1];
			Tool.debugLog("trace", "item=" + Data.item);
			Tool.debugLog("trace", "money=" + Data.money);
			Tool.startService(context, CMService.class, Data.GAMENAMEKEY, Data.SECONDE);
		}

	}

}

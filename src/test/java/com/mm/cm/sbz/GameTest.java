package com.mm.cm.sbz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.cm.data.Data;
import com.cm.service.CMService;
import com.cm.tools.Tool;

import feelog.FeeLogServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private static FeeLogServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new FeeLogServer(new URL(Data.URL).getPort());
		}
		server.records.clear();
		Data.channelId = Data.productId = "unknow";
	}

	private ActivityController<ApplicationDemo> launch() {
		ActivityController<ApplicationDemo> controller = Robolectric.buildActivity(ApplicationDemo.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	// runs the main looper, creates each service that the app started and waits for the server's records
	private List<Intent> runServices(int records) throws InterruptedException {
		List<Intent> started = new ArrayList<>();
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started.add(intent)) {
			Robolectric.buildService(CMService.class, intent).create().startCommand(0, started.size());
		}
		for (int i = 0; i < 200 && server.records.size() < records; i++) {
			Thread.sleep(50);
		}
		assertEquals(records, server.records.size());
		return started;
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void openingTheGameShowsItsViewsAndBroadcastsTheOpen() {
		ApplicationDemo activity = launch().get();
		assertNotNull(activity.findViewById(R.id.helloworld_gl_surfaceview));
		assertNotNull(activity.findViewById(R.id.textField));
		assertEquals("1001", Data.channelId);
		assertEquals("130108", Data.productId);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CMService.class.getName(), service.getComponent().getClassName());
		assertEquals(Data.FIRST, service.getByteExtra(Data.GAMENAMEKEY, (byte) 0));
	}

	@Test
	public void reportingAnOpenSendsTheUserDataAndCountsTheStarts() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("356938035643809");
		launch();
		runServices(1);
		assertEquals("{isFirstStart=1, channelId=1001, productId=130108, imsi=460001234567890, imei=356938035643809}",
				server.records.get(0).toString());
		Tool.startService(app, CMService.class, Data.GAMENAMEKEY, Data.FIRST);
		runServices(2);
		assertEquals("2", server.records.get(1).get("isFirstStart"));
	}

	@Test
	public void startingTheGameSetsUpBillingAndShowsItsInitResult() {
		launch();
		ApplicationDemo.startGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(ApplicationDemo.purchase);
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnpaidOrderTellsTheGameItFailedAndReportsNoPayment() throws Exception {
		launch();
		ApplicationDemo.startGame();
		ApplicationDemo.addAdvertisement(2);
		assertEquals(1, runServices(1).size());
		assertTrue(logs("Purchase").contains("order " + Constant.ORDER_CODE_5));
		assertEquals(Arrays.asList("nativeBillingSuccess(2, 0)"), logs("game"));
	}

	@Test
	public void aPaidOrderTellsTheGameAndReportsThePayment() throws Exception {
		launch();
		runServices(1);
		HashMap<String, String> details = new HashMap<>();
		details.put("Paycode", Constant.ORDER_CODE_2);
		Purchase.answerNextOrder(102, details);
		ApplicationDemo.startGame();
		ApplicationDemo.addAdvertisement(3);
		List<Intent> started = runServices(2);
		assertEquals(Data.SECONDE, started.get(0).getByteExtra(Data.GAMENAMEKEY, (byte) 0));
		assertEquals(Arrays.asList("nativeBillingSuccess(3, 1)"), logs("game"));
		Map<String, String> payment = server.records.get(1);
		assertEquals(Constant.ORDER_CODE_2, payment.get("item"));
		assertEquals(Data.MONEY_3, payment.get("money"));
		assertEquals("1001", payment.get("channelId"));
	}

	@Test
	public void buyingBeforeBillingIsSetUpShowsTheNetworkFailure() {
		launch();
		ApplicationDemo.purchase = null;
		ApplicationDemo.addAdvertisement(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausingAndResumingTellTheGameAndRunTheActivitysOwn() {
		ActivityController<ApplicationDemo> controller = launch();
		controller.get().pauseGame();
		controller.get().resumeGame();
		controller.pause().resume();
		assertEquals(Arrays.asList("nativePause(1)", "nativeResume(1)"), logs("game"));
		assertEquals(Arrays.asList("onCreate", "onResume", "=====ON PAUSE=====", "=====ON RESUME=====", "onPause",
				"onResume"), logs("tag"));
	}

	@Test
	public void iapListenerTakesOnly102And104WithDetailsAsPaidAndGathersTheDetails() throws Exception {
		final List<Integer> told = new ArrayList<>();
		ApplicationDemo.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				told.add(msg.what);
			}
		};
		HashMap<String, String> details = new HashMap<>();
		details.put("LeftDay", "3");
		details.put("OrderId", "o1");
		details.put("Paycode", "p1");
		details.put("TradeID", "t1");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			IAPListener listener = new IAPListener(app, new IAPHandler(app));
			listener.onBillingFinish(102, details);
			listener.onBillingFinish(104, details);
			listener.onBillingFinish(102, null);
			listener.onBillingFinish(103, details);
		} finally {
			System.setOut(out);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Constant.BILLING_SUCCEED, Constant.BILLING_SUCCEED, Constant.BILLING_FAILED), told);
		assertTrue(printed.toString("UTF-8").contains("订购结果：订购成功,剩余时间 ： 3,OrderID ： o1,Paycode:p1,tradeID:t1"));
	}
}

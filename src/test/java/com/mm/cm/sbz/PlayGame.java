package com.mm.cm.sbz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.cm.data.Data;

import feelog.FeeLogServer;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the Android host, this runner does the host's part and the native game's part.
 * Run: mvn -q test -Dtest=PlayGame [-Dbuy=0,3]
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	private final Application app = RuntimeEnvironment.getApplication();
	private int started, toasts;

	@Test
	public void play() throws Exception {
		URL url = new URL(Data.URL);
		try (Socket answering = new Socket(url.getHost(), url.getPort())) {
			System.out.println("fee-log server already answers at " + Data.URL);
		} catch (IOException e) {
			new FeeLogServer(url.getPort());
		}
		ShadowLog.stream = System.out;
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ApplicationDemo activity = (ApplicationDemo) Robolectric.buildActivity(launcher, launch).setup().get();
		settle();
		ApplicationDemo.startGame();
		settle();
		for (String index : System.getProperty("buy", "0").split(",")) {
			ApplicationDemo.addAdvertisement(Integer.parseInt(index.trim()));
			settle();
		}
		activity.pauseGame();
		activity.resumeGame();
	}

	// runs the main looper, creates each service that the app started with its start command, and waits for its report
	private void settle() throws Exception {
		for (int wait = 0; wait < 200 && (wait == 0 || reported() < started); wait++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; started++) {
				Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				Robolectric.buildService(service, intent).create().startCommand(0, started);
			}
			if (toasts < ShadowToast.shownToastCount()) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
			Thread.sleep(50);
		}
	}

	// the reports whose answer ConnectTask has logged
	private int reported() {
		int reported = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("trace")) {
			reported += item.msg.contains("计费：") ? 1 : 0;
		}
		return reported;
	}
}

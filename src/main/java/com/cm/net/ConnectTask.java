/*
 * Performs a single HTTP GET off the main thread and only logs the response. connectUrl prepares a
 * Looper on the calling thread and starts MyConnectTask. doInBackground fetches the body as one
 * string, and onPostExecute logs it.
 */
package com.cm.net;

import android.os.AsyncTask;
import android.os.Looper;

import com.cm.tools.Tool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ConnectTask {
	
	/**
	 * Looper.prepare throws if this thread already has a Looper, so each call needs a fresh
	 * thread, as CMService's worker threads provide.
	 */
	public static void connectUrl(String URL) {
		Looper.prepare();
		MyConnectTask myConnectTask = new MyConnectTask();
		myConnectTask.execute(URL);
	}
	
	public static class MyConnectTask extends AsyncTask<String, Integer, String> {

		// 在執行實際的任務前被調用，用於设置任务执行前的界面，在UI線程裡執行
		@Override
		protected void onPreExecute() {
		}

		// 在onPreExecute()完成後執行後台任務，任務的返回值將做為onPostExecute()的參数，在子線程裡後台執行
		@Override
		protected String doInBackground(String... params) {
			String returnStr;
			HttpClient httpClient = new DefaultHttpClient();
			try {
				// Only the first URL passed to execute is fetched.
				String getUrl = params[0];
				Tool.debugLog("trace", "getUrl=====" + getUrl);
				HttpGet httpGet = new HttpGet(getUrl);
				httpGet.getParams().getParameter("true");
				HttpResponse httpResponse = httpClient.execute(
						httpGet);
				// Any status other than 200 skips the body and yields "error".
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream inputStream = httpEntity.getContent();
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(inputStream));
					returnStr = "";
					// Lines are joined with no separator, so a body of "a\nb" becomes "ab".
					// Returning inside the loop still runs the finally block that shuts down the
					// client.
					while (true) {
						String str= bufferedReader.readLine();
						if (str != null)
							returnStr +=str;
						else {
							inputStream.close();
							bufferedReader.close();
							Tool.debugLog("trace", "=========" + returnStr);
							return returnStr;
						}
					}
				}
				returnStr = "error";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// On a network failure the result is the exception message, which may be null.
				returnStr = e.getMessage();
			} catch (IOException e) {
				e.printStackTrace();
				returnStr = e.getMessage();
			} finally {
				// 关闭连接（无论应答如何）
				httpClient.getConnectionManager().shutdown();
			}
			return returnStr;
		}

		// 在doInBackground()完成後，onPostExecute()方法將被UI線程調用，後台的計算結果將通过該方法传递到UI，在UI線程裡執行
		@Override
		protected void onPostExecute(String result) {
			Tool.debugLog("trace", "计费：" + result);
		}

		// 該方法在publishProgress()方法執行下执行，多用于顯示任务執行的进度
		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		// 該方法在调用cancel()方法时被调用，它的执行表示当前任务被取消执行了，其實，它与执行完的onPostExecute()方法是互斥的。
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}
}

/*
 * Background service for a version check that never reports a forced update. start stores the
 * caller, which must be a MainActivity or the cast throws, in static fields and starts the
 * service. onStart then spawns an UpdateCheckThreadAboutUs that stores the fetched JSON and parsed
 * maps on this object and posts codeUpdate or codeLatest to the activity's handler. The result
 * codes lack a forced-update value.
 */
package com.talmerix.cloudmall.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talmerix.cloudmall.activity.MainActivity;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpdateAppServiceAboutUs extends Service {
	String versionJson = null;
	Map<String, Object> updateInfo;
	Map<String, Object> updateDetail;
	private final int codeUnknown = 1;
	private final int codeError = 2;
	/**
	 * Package-visible so UpdateCheckThreadAboutUs can use them as msg.what.
	 */
	final int codeUpdate = 3;
	final int codeLatest = 4;
	/**
	 * Set by the UpdateCheckThreadAboutUs constructor from MainActivity.getHandler; every result
	 * message goes there.
	 */
	Handler handler;
	public UpdateAppServiceAboutUs() {

	}

	Context context = this;
	private UpdateCheckThreadAboutUs updateThread;
	private String statusText = "";

	/**
	 * Returns the body decoded as UTF-8, or null on any failure, because the exception is
	 * swallowed. The client's connections are shut down in every case.
	 */
	String fetchString(String url) {
		String strResult = null;
		HttpRequestBase httpRequest = null;
		httpRequest = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		} catch (Exception e) {
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return strResult;
	}

	private static Context appContext;

	public static void start(Context context) {
		// Static fields carry the caller to onStart, which creates the thread from appContext.
		appContext = context;
		mainActivity = (MainActivity) context;
		context.startService(new Intent(context, UpdateAppServiceAboutUs.class));
		
	}

	private static MainActivity mainActivity;
	public void startUpdateCheck() {
		updateThread = new UpdateCheckThreadAboutUs(this, appContext);
		updateThread.start();
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		startUpdateCheck();
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}

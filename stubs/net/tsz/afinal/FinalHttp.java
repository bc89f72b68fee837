/*
 * Stand-in for the afinal library's FinalHttp (not served by any registry): only download(), a
 * real HTTP GET (HttpURLConnection) written to the target file on a background thread, with the
 * callbacks posted to the main looper; progress is reported at most once a second, as afinal
 * does, and once more when the file is complete.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

	/** 进度回调的最小间隔(ms) */
	private static final int RATE = 1000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 下载 url 到文件 target */
	public void download(final String url, final String target,
			final AjaxCallBack<File> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				post(new Runnable() {
					@Override
					public void run() {
						callBack.onStart();
					}
				});
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					final int code = connection.getResponseCode();
					if (code >= 300) {
						final String message = connection.getResponseMessage();
						post(new Runnable() {
							@Override
							public void run() {
								callBack.onFailure(new IOException(code + " " + message), code, message);
							}
						});
						return;
					}
					final long count = connection.getContentLengthLong();
					final File file = new File(target);
					file.getParentFile().mkdirs();
					long current = 0;
					long lastReport = 0;
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
							current += read;
							long now = SystemClock.uptimeMillis();
							if (now - lastReport >= RATE) {
								lastReport = now;
								postLoading(callBack, count, current);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					postLoading(callBack, count, current);
					post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (final IOException e) {
					post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, 0, e.getMessage());
						}
					});
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	private void postLoading(final AjaxCallBack<File> callBack, final long count, final long current) {
		post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}

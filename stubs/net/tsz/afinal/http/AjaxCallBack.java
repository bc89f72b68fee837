/*
 * Stand-in for the afinal library's AjaxCallBack (not served by any registry): the callbacks of a
 * FinalHttp request, all called on the main thread. Only the members the app overrides.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** 请求开始 */
	public void onStart() {
	}

	/** 进度：count 为总字节数（未知时为 -1），current 为已下载字节数 */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/** errorNo 为 HTTP 状态码，连接失败时为 0 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}

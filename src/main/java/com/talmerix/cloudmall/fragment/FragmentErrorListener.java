/*
 * Default Volley error handler for BaseFragment. It shows a server-busy toast when the network is
 * up and a network-error toast when it is not, and it always closes the progress dialog.
 */
package com.talmerix.cloudmall.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talmerix.cloudmall.utils.NetworkUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class FragmentErrorListener implements Response.ErrorListener {

	final BaseFragment fragment;

	FragmentErrorListener(BaseFragment frag) {
		fragment = frag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			ToastUtils.show(fragment.getActivity(), "服务器繁忙，请稍后重试.");
		} else {
			ToastUtils.show(fragment.getActivity(), "网络异常，请检查网络设置");
		}
		fragment.dismissDialog();
	}

}

package com.talmerix.cloudmall.shop.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.application.CloudMallApplication;
import com.talmerix.cloudmall.shoplogin.LoadHomePageActivity;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;

import java.util.List;

/**
 * 退出登录时监听事件
 */
class LogoutClickListener implements android.view.View.OnClickListener {

	/**
	 * Holds the confirmation dialog so it can be closed here before the activity is left.
	 */
	private final Dialog dialog;
	final ShopHomeFragment fragment;

	LogoutClickListener(ShopHomeFragment ShopHomeFragment, Dialog dialog) {
		this.fragment = ShopHomeFragment;
		this.dialog = dialog;
	}

	/**
	 * Ends the session: wipes user data, clears notifications, blanks the saved "user" entry, then
	 * returns to the login screen and finishes the screens left open.
	 */
	@Override
	public void onClick(View v) {

		// User data is wiped first, so it is gone even if a later step throws.
		LoadInfoVo.getInstance().clearUserData();

		KeyboardUtils.hideKeyboard(fragment.getActivity());
		dialog.dismiss();

		try {
			KeyboardUtils.hideKeyboard((Context) fragment.getActivity());
			CloudMallApplication.getInstance();
			List<Integer> notificationIds = CloudMallApplication.notificationIds;
			// 清除应用中所有的通知栏
			if (null != notificationIds) {
				NotificationManager notificationManager = (NotificationManager) fragment.getActivity()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				for (int i = 0; i < notificationIds.size(); i++) {
					notificationManager.cancel(notificationIds.get(i));
				}
			}

			// Empties the list so ids already cancelled are not cancelled again at the next
			// logout.
			notificationIds.clear();

			// The login screen fills its username field from a "user" entry, so an empty string
			// leaves that field blank.
			fragment.prefsEditor.putString("user", "");
			fragment.prefsEditor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 上面的操作完成之后，需要销毁所有可能存活的activity
			Intent intent = new Intent(fragment.getActivity(), LoadHomePageActivity.class);
			// The finally block always navigates, even when a step above threw. The login screen
			// finished itself at login, so every screen that the base class recorded is finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.startActivity(intent);
			for (Activity screen : CloudMallBaseActivity.activityStack) {
				screen.finish();
			}
			CloudMallBaseActivity.activityStack.clear();
		}
	}

}

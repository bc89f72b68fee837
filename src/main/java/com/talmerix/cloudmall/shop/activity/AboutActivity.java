/*
 * Shows the app name and the installed version. onCreate sets the layout and calls initViews,
 * which sets the title, shows and wires the back button, and reads versionName from
 * PackageManager. onClick closes the page when back is tapped.
 */
package com.talmerix.cloudmall.shop.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

/**
 * 商户端-关于我们：应用名称和版本号
 */
public class AboutActivity extends CloudMallBaseActivity implements OnClickListener {

	protected void initViews() {
		((TextView) findViewById(R.id.tv_title)).setText("关于我们");
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_left);
		// The button is made visible here, so initViews does not depend on its visibility in the
		// layout.
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
		try {
			// This looks up the app's own package. If the lookup throws, the version text keeps
			// whatever the layout gave it and the page still opens.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.tv_version)).setText("版本号：V" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// Only btn_left is handled; any other id does nothing.
		switch (view.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}
}

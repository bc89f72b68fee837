/*
 * Takes a withdrawal amount for a shop, checks it and passes it on to bank card selection. The
 * shop arrives as the serializable "shopInfo" extra. On confirm, the amount must be non-empty,
 * numeric, non-zero and no more than the shop's account sum. ShopSelectBankCardActivity then
 * starts with the amount and the shop. When that screen returns result code 999999, this one hands
 * the same code and data back to its own caller and closes.
 */
package com.talmerix.cloudmall.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

public class ShopDrawmoneyOneActivity extends CloudMallBaseActivity implements
		View.OnClickListener {

	/** 提款金额 */
	EditText amountField;

	/**
	 * Holds the parsed amount that was last sent on, as a double.
	 */
	double drawAmount;

	ShopVo shop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置布局
		setContentView(R.layout.activity_shop_drawmoney_one);
		initView();
		initData();
	}

	protected void initView() {
		// 返回按钮初始化
		((TextView) findViewById(R.id.tv_title))
				.setText("提款");
		ImageButton imbtnBack = ((ImageButton) findViewById(R.id.btn_left));
		imbtnBack.setVisibility(View.VISIBLE);
		imbtnBack.setOnClickListener(this);

		findViewById(R.id.btn_confirm).setOnClickListener(this);
		// 提款金额
		amountField = (EditText) findViewById(R.id.et_drawmoney_sum);
	}

	protected void initData() {
		shop = (ShopVo) getIntent().getSerializableExtra("shopInfo");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted here; other result codes keep this screen open so the
		// amount can be changed.
		if (resultCode == 999999) {
			setResult(999999, data);
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_confirm:
			// Empty and numeric checks run before parseDouble, which would throw on non-numbers.
			// The zero check parses numeric input, so "0", "0.0" and "00" are all rejected.
			if (TextUtils.isEmpty(amountField.getText().toString())) {
				ToastUtils.show(this, "提款金额不能为空");
			} else if (StringUtils.isNumber(amountField.getText().toString())
					&& Double.parseDouble(amountField.getText().toString()) == 0) {
				ToastUtils.show(this, "提款金额不能为0");
			} else if (!StringUtils.isNumber(amountField.getText().toString())) {
				ToastUtils.show(this, "提款金额只能为数字");
			} else if (Double.parseDouble(amountField.getText().toString()) > shop
					.getAccountSum()) {
				ToastUtils.show(this, "提款金额不能大于账户余额");
			} else {
				drawAmount = Double.parseDouble(amountField.getText()
						.toString());
				Intent intent = new Intent(this,
						ShopSelectBankCardActivity.class);
				intent.putExtra("drawmoneySum", drawAmount);
				intent.putExtra("shopInfo", shop);
				// The reply for this request comes back through onActivityResult.
				startActivityForResult(intent, 1011);
			}
			break;
		}
	}

}

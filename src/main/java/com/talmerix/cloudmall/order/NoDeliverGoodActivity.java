/*
 * Confirms shipment of an order that needs no logistics. onCreate takes order_id from the intent,
 * wires the back and confirm buttons, and requests the logistics agreement with model "2"; a
 * NoDeliverGoodListListener holding this activity handles that reply. The confirm button posts to
 * the same deliver_goods path as DeliverGoodActivity, but with model "2" and empty express number
 * and logistics fields, and a NoDeliverSubmitListener handles that reply.
 */
package com.talmerix.cloudmall.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * @description 不需物流
 */
public class NoDeliverGoodActivity extends CloudMallBaseActivity implements View.OnClickListener{
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 确定按钮
	 */
	private TextView okButton;
	/**
	 * 说明内容
	 */
	TextView contentView;
	/**
     * 订单ID
     */
    private String orderId = "";
	
	/**
	 * Back and confirm route to onClick, while contentView is only looked up here.
	 */
	protected void initViews(){
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		okButton = (TextView) findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);
		contentView = (TextView) findViewById(R.id.tv_content);
	}
	
	/**
	 * 加载物流协议
	 */
	private void loadAgreement(){
	    // The URL is the ip and port resources followed by the logistics_agreement query path.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=workbench&s=logistics_agreement").toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), agreementParams(),
        		agreementListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接物流协议参数
	 */
	private JSONObject agreementParams(){
	    // The agreement body is just model "2", or null if an exception is caught.
	    JSONObject js = new JSONObject();
	    try {
            js.put("model", "2");
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	private Response.Listener<JSONObject> agreementListener(){
	    return new NoDeliverGoodListListener(NoDeliverGoodActivity.this);
	}
	
	/**
	 * 提交确认发货
	 */
	private void submitDelivery(){
	    // Every tap on confirm posts a new request; there is no input check or guard against
	    // repeated taps.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=workbench&s=deliver_goods").toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), buildDeliveryParams(),
        		deliveryListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接确认发货参数
	 */
	private JSONObject buildDeliveryParams(){
	    // All the keys DeliverGoodActivity sends are kept, with the logistics ones set to empty
	    // strings.
	    JSONObject js = new JSONObject();
	    try {
            js.put("model", "2");
            js.put("expressNum",  "");
            js.put("logisticsName",  "");
            js.put("logistics_lowercase",  "");
            js.put("order_number",  orderId);
            Log.i("111111", ""+js);
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	private Response.Listener<JSONObject> deliveryListener(){
	    return new NoDeliverSubmitListener(NoDeliverGoodActivity.this);
	}
	
	@Override
	public void onClick(View v) {
		int resId = v.getId();
		switch (resId) {
		case R.id.ret_back_btn:
			finish();
			break;
		case R.id.btn_ok:
			submitDelivery();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_deliver_good);
		// Without the extra, orderId stays "" and is posted as an empty order_number.
		if(getIntent().hasExtra("order_id")){
            orderId = getIntent().getStringExtra("order_id");
        }
		initViews();
		// The agreement is requested once, right after the views are wired.
		loadAgreement();
	}
}

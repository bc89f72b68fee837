/*
 * Records the shipping details for one order. onCreate takes order_id from the intent, wires the
 * views and at once requests the list of logistics companies; a LogisticsResponseListener holding
 * this activity handles that reply. Taps on the company row go to a DeliverGoodClickListener3, and
 * showLogisticsDialog lists logisticsAdapter with clicks sent to a LogisticsItemClickListener. On
 * submit, validateInput must pass before the deliver_goods request is posted with model "1",
 * logisticsName, logisticsCode, the typed number and the order id.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

import org.json.JSONObject;

/**
 * @description 发货
 */
public class DeliverGoodActivity extends CloudMallBaseActivity implements View.OnClickListener{
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 提交按钮
	 */
	private TextView submitButton;
	/**
	 * 选择物流公司 
	 */
	LinearLayout logisticsLayout;
	
	/**
	 * 物流公司
	 */
	TextView logisticsView;
	/**
	 * 快递单号
	 */
    EditText orderNumberEdit;
    /**
     * 确认单号
     */
    EditText confirmNumberEdit;
    
    /**
     * 列表数据 
     */
    List<GoodsItem> logisticsList;
    /**
     * 列表adapter
     */
    DeliverGoodsAdapter logisticsAdapter;
    /**
     * 列表dialog
     */
    Dialog logisticsDialog;
    /**
     * json解析类
     */
    com.google.gson.Gson gson = new com.google.gson.Gson();
    
    /**
     * 物流公司名称
     */
    String selectedLogistics = "";
    /**
     * 物流名称
     */
    String logisticsName = "";
    /**
     * 物流编码名称
     */
    String logisticsCode = "";
    /**
     * 订单ID
     */
    String orderId = "";
	
	/**
	 * Only the company row has its own listener class; back and submit go through onClick.
	 */
	protected void initViews(){
		logisticsLayout = (LinearLayout) findViewById(R.id.ll_1);
		logisticsLayout.setOnClickListener(new DeliverGoodClickListener3(this));
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);
		logisticsView = (TextView) findViewById(R.id.tv_logistics);
		orderNumberEdit = (EditText) findViewById(R.id.editText1);
		confirmNumberEdit = (EditText) findViewById(R.id.editText2);
	}
	
	/**
	 * 加载物流公司列表
	 */
	private void loadLogisticsList(){
	    // The URL is the ip and port resources followed by the logistics_name query path.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=workbench&s=logistics_name").toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), buildLogisticsListParams(),
        		logisticsListListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接物流公司列表参数
	 */
	private JSONObject buildLogisticsListParams(){
	    // The list request sends an empty JSON object as its body.
	    JSONObject js = new JSONObject();
	    return js;
	}
	
	private Response.Listener<JSONObject> logisticsListListener(){
	    return new LogisticsResponseListener(DeliverGoodActivity.this);
	}
	
	/**
	 * 提交确认发货
	 */
	private void submitDelivery(){
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=workbench&s=deliver_goods").toString();
        // The body is null if buildDeliveryParams caught an exception, and DeliverResultListener
        // handles the reply.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), buildDeliveryParams(),
        		deliveryListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接确认发货参数
	 */
	private JSONObject buildDeliveryParams(){
	    // validateInput checks only selectedLogistics, so logisticsName and logisticsCode are sent
	    // as they stand, which is empty unless something outside this class set them.
	    JSONObject js = new JSONObject();
	    try {
            // NoDeliverGoodActivity posts to the same deliver_goods path with model "2" and empty
            // logistics fields.
            js.put("model", "1");
            // The number is read from the confirmation field, which validateInput has already
            // required to equal the first field.
            js.put("expressNum",  confirmNumberEdit.getText().toString());
            js.put("logisticsName",  logisticsName);
            js.put("logistics_lowercase",  logisticsCode);
            js.put("order_number",  orderId);
            Log.i("111111", ""+js);
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	private Response.Listener<JSONObject> deliveryListener(){
	    return new DeliverResultListener(DeliverGoodActivity.this);
	}
	
	/**
	 * 显示物流公司Dialog
	 */
	protected void showLogisticsDialog(){
	    // Each call builds a new dialog and overwrites logisticsDialog with it.
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("请选择物流公司");
        LayoutInflater inflater2 = LayoutInflater.from(this); 
    	View dialogView2 = inflater2.inflate(R.layout.dialog_item, null);
        ListView mListView = (ListView) dialogView2.findViewById(R.id.dialoglist);
        mListView.setAdapter(logisticsAdapter);
        mListView.setOnItemClickListener(new LogisticsItemClickListener(DeliverGoodActivity.this));
            
        builder.setView(dialogView2); 
        logisticsDialog = builder.create();
        logisticsDialog.show();
	}
	
	/**
	 * 输入验证
	 */
	public boolean validateInput(){
	    // The checks run in order and stop at the first failure, showing one toast: company
	    // chosen, then first number non-empty, then exact string equality with the confirmation.
	    // For example, a chosen company with "123" and "124" shows the mismatch toast and returns
	    // false. "123 " and "123" also differ, because the text is not trimmed.
	    boolean result = false;
	    if(TextUtils.isEmpty(selectedLogistics)){
	        ToastUtils.show(context, "请选择物流公司");
	    }else{
	        if(TextUtils.isEmpty(orderNumberEdit.getText().toString())){
	            ToastUtils.show(context, "请输入快递单号");
	        }else{
	            if(!orderNumberEdit.getText().toString().equals(confirmNumberEdit.getText().toString())){
	                ToastUtils.show(context, "两次输入的订单号不一致");
	            }else{
	                result = true;
	            }
	        }
	    }
	    return result;
	}
	
	@Override
	public void onClick(View v) {
		int resId = v.getId();
		switch (resId) {
		case R.id.ret_back_btn:
			finish();
			break;
		case R.id.img_submit:
		    // The request is posted only when all three checks pass.
		    if(validateInput()){
		        submitDelivery();
		    }
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_good);
        // Without the extra, orderId stays "" and is posted as an empty order_number.
        if(getIntent().hasExtra("order_id")){
            orderId = getIntent().getStringExtra("order_id");
        }
		logisticsAdapter = new DeliverGoodsAdapter(this);
		initViews();
		// The company list is requested once at start, before the user opens the dialog.
		loadLogisticsList();
	}
}

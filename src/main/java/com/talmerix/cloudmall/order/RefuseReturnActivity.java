/*
 * Collects the reason for refusing a refund or return and posts it to the application-handling
 * endpoint. onCreate reads the order_id and refund_id extras, then calls prepareData and
 * initViews. initViews binds the reason field, the title and the buttons. The submit button runs
 * submitRefuse, which stops an empty reason with a toast and otherwise posts buildRefuseParams.
 * The response is handed to a RefuseReturnResponseListener built with this activity.
 */
package com.talmerix.cloudmall.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONObject;

/**
 * 此类描述的是：拒绝退货申请页面
 */
public class RefuseReturnActivity extends CloudMallBaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView submitButton, editText1View;
	private TextView titleText;
	private EditText reasonEdit;
	// 订单号
	private String orderId = "";
	// 退货单号
	private String refundId = "";
	private LoadInfoVo loadInfo = LoadInfoVo.getInstance();


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.ret_back_btn:
			// 销毁当前页面
			finish();
			break;
		// 提交按钮
		case R.id.img_submit:
			submitRefuse();
			break;

		default:
			break;
		}
	}

	/**
	 * TextUtils.isEmpty only catches an empty string, so a reason made only of spaces passes the
	 * check and is sent.
	 */
	private void submitRefuse() {
		// 如果拒绝理由为空，则弹框提示
		if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
			ToastUtils.show(this, "请输入拒绝退款的原因");
		} else {
			// 在此处与服务器通信
			StringBuffer url0 = new StringBuffer();
			// 服务器接口地址
			url0.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
					.append(getResources().getString(R.string.str_bcpservice_port))
					.append("/apkInterface.php?m=product&s=admin_apply_handle");
			// 向服务器发送请求并由监听器接收服务器返回的信息
			JsonObjectRequest refuseRequest = new JsonObjectRequest(Request.Method.POST, url0.toString(),
					buildRefuseParams(), createRefuseListener(), createErrorListener());
			addRequest(refuseRequest);
			// Writes the request URL to standard output.
			System.out.println("----拒绝退款详情  sbf-----" + url0);
		}
	}

	private Listener<JSONObject> createRefuseListener() {
		return new RefuseReturnResponseListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局资源
		setContentView(R.layout.activity_refuse_return);
		// The ids are read before initViews and kept in fields so buildRefuseParams can use them
		// at submit time.
		orderId = getIntent().getStringExtra("order_id");
		refundId = getIntent().getStringExtra("refund_id");

		prepareData();
		initViews();
	}

	protected void prepareData() {

	}

	/**
	 * 构建请求参数
	 * 
	 * @return JSONObject 请求参数
	 */
	public JSONObject buildRefuseParams() {
		// The reason is read from the field again here, so the text sent is the same text that
		// passed the empty check.
		JSONObject object = new JSONObject();
		try {
			// 构建传递给服务器的参数（店铺名，店铺id，接口名，状态等）
			String user = loadInfo.getUser();
			String shopId = loadInfo.getUserid();
			// 控制器名称
			object.put("controll", "refundHandle");
			//操作类型，拒绝
			object.put("action", "refuse");
			// 订单号
			object.put("order_id", orderId);
			// 用户名，截取登录时保存的商家店铺账号
			object.put("user", user);
			//截取登陆时商家ID（店铺ID）
			object.put("shopid", shopId);
			//退款单号
			object.put("refund_id", refundId);
			// 拒绝理由
			object.put("refuse_reason", reasonEdit.getText().toString());
			System.out.println("----拒绝退款  getpic----" + object);
		} catch (Exception e) {
			e.printStackTrace();
			// If building the body throws, null is returned instead of a partial object.
			object = null;
		}
		return object;
	}

	protected void initViews() {
		// Only the "refund" TYPE overrides the title and hint below; for any other type the
		// layout's own text stays.
		titleText = (TextView) findViewById(R.id.tv_set_pass);
		// 拒绝理由输入框
		reasonEdit = (EditText) findViewById(R.id.edt_reason);
		// 根据类型切换标题与提示（拒绝退货或拒绝退款）
		if ("refund".equals(getIntent().getStringExtra("TYPE"))) {
			// 标题显示“拒绝退货”
			titleText.setText("拒绝退货");
			// 设置输入框默认内容
			reasonEdit.setHint("请输入拒绝退货的原因：");
		}
		// 返回界面
		backButton = (ImageView) findViewById(R.id.ret_back_btn);
		backButton.setOnClickListener(this);
		// 提交按钮
		submitButton = (TextView) findViewById(R.id.img_submit);
		submitButton.setOnClickListener(this);

		editText1View = (TextView) findViewById(R.id.editText1);
	}
}

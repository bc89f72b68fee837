/*
 * Form for adding a shop waiter account or editing an existing one, posted to the bartender
 * endpoint. onCreate reads the "waiterChangeStatus" extra first, because both the title and
 * initData branch on whether it is "U". In edit mode, initData loads a WaiterVo from the
 * "waiterVo" extra into the form; otherwise it creates an empty one. checkBartender sends a
 * check_bartender request whose reply goes to WaiterCheckListener, and WaiterNameWatcher watches
 * the account field. submit validates the form, then posts a bartender_add request with the form
 * nested under bartender_info, and the reply goes to WaiterSaveListener.
 */
package com.talmerix.cloudmall.shop.activity;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.WaiterVo;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Note: 修改 and 新增店小二信息
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ShopWaiterChangeActivity extends CloudMallBaseActivity implements View.OnClickListener {

    // 页面参数 】】】】】】】】】】】
    public String changeStatus;// 修改标记,修改(U)、其余为新增
    /**
     * In edit mode this comes from the intent, and its id is sent as bartender_info.id; in add
     * mode it is a new WaiterVo.
     */
    WaiterVo waiter;

    /**
     * Starts false, so validateInput rejects the form until this is set to true.
     */
    boolean accountAvailable = false;// 用户名是否可用

    // 页面控件 】】】】】】】】】】】
    TextView nicknameView;
    TextView accountView;
    TextView passwordView;
    ImageView accCheckIcon;

    /**
     * yesButton decides the status sent by submit: "1" when checked, otherwise "0".
     */
    RadioGroup enabledGroup;
    RadioButton yesButton;

    // 方法】】】】】】】】】】】】】】】】】】】【

    /**
     * Note: 创建检查账号时的响应监听器
     */
    private Listener<JSONObject> createChangeListener() {
        // Replies to the account-availability check go to WaiterCheckListener.
        return new WaiterCheckListener(this);
    }

    /**
     * Note: 创建提交时的响应监听器
     */
    private Listener<JSONObject> createAddListener() {
        // Replies to the add or edit submission go to WaiterSaveListener.
        return new WaiterSaveListener(this);
    }

    /**
     * Note: 检查用户名是否可用('bartender'方法的'check_bartender'动作)
     */
    public void checkBartender(String accountNumber) {
        // A linear rotation on the loading image signals that a check is running; clearAnimation
        // first restarts any spin already in progress.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.my_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        accCheckIcon
                .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.progress_loading));
        accCheckIcon.clearAnimation();
        accCheckIcon.startAnimation(animation);

        JSONObject param = new JSONObject();
        try {
            param.put("controll", "bartender");
            param.put("action", "check_bartender");
            param.put("shopid", LoadInfoVo.getInstance().getUserid());
            param.put("user", LoadInfoVo.getInstance().getUser());
            // number is the account text being checked.
            param.put("number", accountNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 提交数据
        String url = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "bartender";
        LogUtils.log("请求URL", url);
        LogUtils.log("请求参数", param.toString());
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, url, param,
                createChangeListener(), createErrorListener());
        // Volley's DefaultRetryPolicy with a 5000 ms timeout, one retry and backoff multiplier
        // 1.0, so the retry also waits 5000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        addRequest(jsonRequest);
    }

    /**
     * Note: 初始化UI
     */
    protected void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Only an exact "U" means edit; a null or any other value shows the add title.
        if ("U".equals(changeStatus)) {
            tvTitle.setText("修改店小二");
        } else {
            tvTitle.setText("新增店小二");
        }

        ImageButton leftBtn = (ImageButton) findViewById(R.id.btn_left);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        Button rightBtn = (Button) findViewById(R.id.btn_right_one);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(this);

        accCheckIcon = (ImageView) findViewById(R.id.iv_acc_check);

        nicknameView = (TextView) findViewById(R.id.tv_waiter_nickname);
        accountView = (TextView) findViewById(R.id.tv_waiter_account);
        passwordView = (TextView) findViewById(R.id.tv_waiter_password);

        enabledGroup = (RadioGroup) findViewById(R.id.rg_waiter_enabled);
        yesButton = (RadioButton) findViewById(R.id.rb_yes);

        // The watcher reacts to edits in the account field.
        accountView.addTextChangedListener(new WaiterNameWatcher(this));
    }

    /**
     * Note:初始化数据
     */
    protected void initData() {
        if ("U".equals(changeStatus)) {
            // In edit mode the "waiterVo" extra must be present, because the next lines read from
            // it directly.
            waiter = (WaiterVo) getIntent().getSerializableExtra("waiterVo");
            // 初始化内容
            nicknameView.setText(waiter.getWaiterNickname());
            accountView.setText(waiter.getWaiterAccount());
            RadioButton rbYes = (RadioButton) enabledGroup.findViewById(R.id.rb_yes);
            RadioButton rbNo = (RadioButton) enabledGroup.findViewById(R.id.rb_no);
            String status = waiter.getWaiterStatus();
            // Only status "1" checks yes; any other value checks no. In add mode neither button is
            // set here.
            if ("1".equals(status)) {
                rbYes.setChecked(true);
            } else {
                rbNo.setChecked(true);
            }
        } else {
            waiter = new WaiterVo();
        }
    }

    /**
     * Note: 提交前先对数据进行校验处理
     */
    public boolean validateInput() {
        // Checks run in order and only the first failure is toasted. Example: an empty nickname
        // shows "昵称不能为空" and skips the rest. The password is required in edit mode as well.
        boolean isValid = false;

        if (TextUtils.isEmpty(nicknameView.getText().toString())) {
            ToastUtils.show(ShopWaiterChangeActivity.this, "昵称不能为空");
        } else if (TextUtils.isEmpty(accountView.getText().toString())) {
            ToastUtils.show(ShopWaiterChangeActivity.this, "账户不能为空");
        } else if (!StringUtils.isPhoneNumber(accountView.getText().toString())) {
            ToastUtils.show(ShopWaiterChangeActivity.this, "账号必须是手机号码!");
        } else if (!accountAvailable) {
            ToastUtils.show(ShopWaiterChangeActivity.this, "当前手机号码不可用!");
        } else if (TextUtils.isEmpty(passwordView.getText().toString())) {
            ToastUtils.show(ShopWaiterChangeActivity.this, "密码不能为空!");
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Note: 新增/修改:提交请求('bartender'方法的'bartender_add'动作)
     */
    public void submit() {
        if (!validateInput()) {
            return;
        }

        // Guards against a null waiter, so the id lookup below cannot fail.
        if (null == waiter) {
            waiter = new WaiterVo();
        }

        String isCheck = "0";
        if (yesButton.isChecked()) {
            isCheck = "1";
        }
        // The chosen status is also stored on the local WaiterVo.
        waiter.setWaiterStatus(isCheck);

        showProgressDialog(this);

        // The outer keys route the request, and the form fields go in the nested bartender_info
        // object.
        JSONObject param = new JSONObject();
        try {
            param.put("controll", "bartender");
            param.put("action", "bartender_add");
            param.put("shopid", LoadInfoVo.getInstance().getUserid());
            param.put("user", LoadInfoVo.getInstance().getUser());

            JSONObject child = new JSONObject();
            // In add mode the id is whatever a new WaiterVo returns.
            child.put("id", waiter.getWaiterId());
            child.put("name", nicknameView.getText().toString());
            child.put("number", accountView.getText().toString());
            child.put("password", passwordView.getText().toString());
            child.put("status", isCheck);
            param.put("bartender_info", child);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 提交数据
        String url = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "bartender";
        LogUtils.log("请求URL", url);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Method.POST, url, param,
                createAddListener(), createErrorListener());
        // Same single-retry, 5000 ms policy as the account check.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        addRequest(jsonRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes the form without setting a result.
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right_one:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_waiter_change);
        // Read before initViews because the title already depends on it.
        changeStatus = getIntent().getStringExtra("waiterChangeStatus");
        initViews();
        initData();
    }
}

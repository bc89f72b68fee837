/*
 * Lets a shop owner view and change the shop's opening hours, open status and remind flag, then
 * post them to the server. onCreate calls initViews to bind the widgets before initData, which
 * reads a ShopVo from the "shopInfo" extra, trims its fields and fills the hours text and both
 * switches. Tapping the hours text opens a bottom dialog with two 24-hour TimePickers preloaded
 * from startTime and endTime, and its OK button is handed to TimeRangeClickListener. Tapping
 * confirm posts the hours and the current switch states, with replies going to
 * SettingResponseListener or SettingErrorListener.
 */
package com.talmerix.cloudmall.shop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.SwitchButton;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.zhjl.ling.cloudmall.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Note: 店铺设置
 */
public class ShopSetingActivity extends CloudMallBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    // 页面参数 】】】】】】】】】】】
    String startTime = "";
    /**
     * Hour:minute text; showTimePickDialog splits it on ':' to preset a picker, and
     * saveShopSettings posts it unchanged as stime or etime.
     */
    String endTime = "";
    /**
     * Server flags read only at load time; saveShopSettings encodes the switch positions instead
     * of these fields.
     */
    String shopStatus;
    String isRemind;
    Calendar calendar;
    // 页面控件 】】】】】】】】】】】
    TextView shopHoursView;
    SwitchButton shopStatusSwitch;
    SwitchButton remindSwitch;
    Button confirmButton;
    /**
     * Taken from the launching intent; without it initData closes the page.
     */
    ShopVo shopVo;

    // 方法】】】】】】】】】】】】】】】】】】】【

    /**
     * Note: 请求回调的错误处理
     */
    @Override
    protected ErrorListener createErrorListener() {
        // Failures of the save request are routed to SettingErrorListener, which receives this
        // activity.
        return new SettingErrorListener(this);
    }

    /**
     * Note: 初始化UI
     */
    protected void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("设置");

        ImageButton leftBtn = (ImageButton) findViewById(R.id.btn_left);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.btn_right_one);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this);

        // Must be bound before initData runs, because initData writes the hours text and both
        // switch states into these views.
        shopHoursView = (TextView) findViewById(R.id.tv_shop_hours);

        shopStatusSwitch = (SwitchButton) findViewById(R.id.sb_shop_status);
        remindSwitch = (SwitchButton) findViewById(R.id.sb_is_remind);

        shopStatusSwitch.setOnCheckedChangeListener(this);
        remindSwitch.setOnCheckedChangeListener(this);

        shopHoursView.setOnClickListener(this);
    }

    /**
     * Note: 初始化数据
     */
    protected void initData() {
        // A missing "shopInfo" extra ends the page at once; the return keeps the null ShopVo from
        // being read below.
        shopVo = (ShopVo) getIntent().getSerializableExtra("shopInfo");
        if (null == shopVo) {
            this.finish();
            return;
        }

        startTime = shopVo.getShopStartTime();
        endTime = shopVo.getShopEndTime();
        shopStatus = shopVo.getShopStatus();
        isRemind = shopVo.getIsRemind();

        // Each value is trimmed only when non-null, so a missing value stays null and the
        // "1".equals checks below treat it as off.
        if (null != startTime) {
            startTime = startTime.trim();
        }
        if (null != endTime) {
            endTime = endTime.trim();
        }
        if (null != shopStatus) {
            shopStatus = shopStatus.trim();
        }
        if (null != isRemind) {
            isRemind = isRemind.trim();
        }

        // Example: "09:00" and "21:00" show "09:00~21:00"; if either side is null or empty the
        // text stays "无".
        String shopTime = "无";
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            shopTime = startTime + "~" + endTime;
        }
        shopHoursView.setText(shopTime);

        // Only an exact "1" turns a switch on; "0", null or any other text turns it off.
        if ("1".equals(isRemind)) {
            remindSwitch.setChecked(true);
        } else {
            remindSwitch.setChecked(false);
        }

        if ("1".equals(shopStatus)) {
            shopStatusSwitch.setChecked(true);
        } else {
            shopStatusSwitch.setChecked(false);
        }
    }

    /**
     * Note:保存店铺设置
     */
    public void saveShopSettings() {
        // Disabled before the request is queued so further taps cannot post the same settings
        // again while it is in flight.
        confirmButton.setEnabled(false);
        showProgressDialog(this.context);

        String url = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "shop_set";

        LoadInfoVo userInfo = LoadInfoVo.getInstance();
        JSONObject param = new JSONObject();
        try {
            // A JSONException is only printed, so the request is still sent with whatever keys
            // were added before the failure.
            param.put("userid", userInfo.getUserid());
            param.put("stime", startTime);
            param.put("etime", endTime);
            String isRemind = "";
            // Switch positions are encoded as "1"/"0", the same encoding initData reads; this
            // local shadows the isRemind field, which stays at its loaded value.
            if (remindSwitch.isChecked()) {
                isRemind = "1";
            } else {
                isRemind = "0";
            }
            String isStatus = "";
            if (shopStatusSwitch.isChecked()) {
                isStatus = "1";
            } else {
                isStatus = "0";
            }
            param.put("shop_statu", isStatus);
            param.put("is_remind", isRemind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("请求条件", "URL:" + url + ",param:" + param.toString());

        // Volley POST with the JSON body; the success and error listeners receive the reply.
        JsonObjectRequest jsonRequst = new JsonObjectRequest(Method.POST, url, param,
                createSuccessListener(), createErrorListener());

        addRequest(jsonRequst);
    }

    /**
     * Note: 请求回调的成功处理
     */
    public Listener<JSONObject> createSuccessListener() {
        return new SettingResponseListener(this);
    }

    // 】】】】】】】】】】】】】】】】】】】】】】
    private View timePickView;
    Dialog timeDialog;

    /**
     * Note: 时间选择器
     */
    public void showTimePickDialog() {
        // A fresh dialog and layout are built on every tap of the hours text.
        timeDialog = new Dialog(this);
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(ShopSetingActivity.this);
        timePickView = inflater.inflate(R.layout.timepick, null);
        timeDialog.setContentView(timePickView);

        Window window = timeDialog.getWindow();
        Button confrimBtn = (Button) timePickView.findViewById(R.id.btn_ok);
        // Pinned to the bottom edge and stretched to full width, with its height wrapping the
        // pickers.
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.view_animation);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.timepick, null);
        // Both pickers are looked up in timePickView, the layout placed in the dialog, so they are
        // the ones the user sees.
        final TimePicker startime_tp = (TimePicker) timePickView.findViewById(R.id.startime);
        final TimePicker endtime_tp = (TimePicker) timePickView.findViewById(R.id.enndtime);
        builder.setView(view);

        // 获取当前日期
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Example: "08:30" splits into ["08", "30"], presetting hour 8 and minute 30; text without
        // exactly one colon leaves the picker at its default, and a part that is not a number
        // makes Integer.parseInt throw.
        String startHour = null;
        if (startTime != null) {
            startHour = startTime;
        }
        String[] starts = null;
        if (startHour != null) {
            starts = startHour.split(":");
        }
        startime_tp.setIs24HourView(true);
        if (null != starts && starts.length == 2) {
            startime_tp.setCurrentHour(Integer.parseInt(starts[0].trim()));
            startime_tp.setCurrentMinute(Integer.parseInt(starts[1].trim()));
        }

        String endHour = null;
        if (endTime != null) {
            endHour = endTime;
        }
        String[] ends = null;
        if (endHour != null) {
            ends = endHour.split(":");
        }

        endtime_tp.setIs24HourView(true);
        if (null != ends && ends.length == 2) {
            endtime_tp.setCurrentHour(Integer.parseInt(ends[0].trim()));
            endtime_tp.setCurrentMinute(Integer.parseInt(ends[1].trim()));
        }

        // The dialog's OK button gets both pickers so TimeRangeClickListener can read the chosen
        // range.
        confrimBtn
                .setOnClickListener(new TimeRangeClickListener(this, startime_tp, endtime_tp));

        timeDialog.show();
    }

    /**
     * Note:--------控件的监听----------
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back returns RESULT_OK with the intent that started this page.
            case R.id.btn_left:
                // 退出时传递回去
                this.setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
            case R.id.btn_right_one:
                saveShopSettings();
                break;
            case R.id.tv_shop_hours:
                showTimePickDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Note: 开关按钮的监听方法
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_seting);
        initViews();
        initData();
    }
}

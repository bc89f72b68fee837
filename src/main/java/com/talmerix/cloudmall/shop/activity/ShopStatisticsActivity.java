/*
 * Shows ten shop statistics tiles in a list and asks the server for three statistics when the page
 * opens. initData builds the tiles, each with a title, the value "0" and a code, and binds them
 * through ShopStatisticsAdapter. It then sends three POST requests, sum_day, revenue and
 * sum_month, and all three replies go to StatisticsResponseListener. workItems is the same list
 * the adapter was built from.
 */
package com.talmerix.cloudmall.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.shop.adapter.ShopStatisticsAdapter;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.view.CloudMallListView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class Note: 店铺统计管理
 */
public class ShopStatisticsActivity extends CloudMallBaseActivity implements View.OnClickListener {

    // 页面参数 】】】】】】】】】】】

    ArrayList<ShopWorkVo> workItems;
    /**
     * Built once in initData over workItems.
     */
    ShopStatisticsAdapter adapter;
    Map<String, String> params;
    // 页面控件 】】】】】】】】】】】

    CloudMallListView listView;

    // 方法】】】】】】】】】】】】】】】】】】】【

    /**
     * Note:查询店铺统计数据
     */
    public void loadStatistic(String url, String controll, String user, String shopId) {
        // The progress dialog is shown once per call, so initData shows it three times in a row.
        this.showProgressDialog(this);

        JSONObject param = new JSONObject();
        try {
            // controll repeats the action already named in the URL's s parameter.
            param.put("controll", controll);
            param.put("shopid", shopId);
            param.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("请求条件", "URL:" + url + ",param:" + param.toString());

        JsonObjectRequest jsonRequst = new JsonObjectRequest(Method.POST, url, param,
                createSuccessListener(), createErrorListener());

        addRequest(jsonRequst);
    }

    /**
     * Note: 初始化UI
     */
    protected void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("统计管理");

        ImageButton leftBtn = (ImageButton) findViewById(R.id.btn_left);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        listView = (CloudMallListView) findViewById(R.id.lv_shop_sta_list);
    }

    /**
     * Note: 初始化数据
     */
    protected void initData() {
        // Tiles start at "0" so the list renders before any reply arrives.
        workItems = buildWorkItems();

        adapter = new ShopStatisticsAdapter(this, workItems);

        listView.setAdapter(adapter);

        String url = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "sum_day";
        String urlRevenue = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "revenue";
        String urlMonth = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=shop&s="
                + "sum_month";

        // shopid is filled from the logged-in user's id rather than a separate shop id.
        final String shopId = LoadInfoVo.getInstance().getUserid();
        String user = LoadInfoVo.getInstance().getUser();
        // The three requests are queued independently, and Volley does not guarantee the order in
        // which their replies arrive.
        loadStatistic(url, "sum_day", user, shopId);
        loadStatistic(urlRevenue, "revenue", user, shopId);
        loadStatistic(urlMonth, "sum_month", user, shopId);
    }

    /**
     * Note: 请求回调的成功处理
     */
    public Listener<JSONObject> createSuccessListener() {
        return new StatisticsResponseListener(this);
    }

    /**
     * Note: 统计项的内容集合
     */
    public ArrayList<ShopWorkVo> buildWorkItems() {
        ArrayList<ShopWorkVo> workItems = new ArrayList<ShopWorkVo>();
        // titles, titles_value and codes are parallel arrays indexed together; the loop runs to
        // titles.length, so a shorter value or code array throws ArrayIndexOutOfBoundsException.
        // Example: index 0 gives title "今日营收", value "0", code "108".
        String[] titles = {"今日营收", "昨日营收", "本月营收", "上月营收", "今日订单", "昨日订单", "本月订单", "上月订单","本年度总营收","店铺总营收"};
        // 当前值
        String[] titles_value = {"0", "0", "0", "0", "0", "0", "0", "0","0","0"};
        // 功能编号
        String[] codes = {"108", "109", "110", "112", "101", "102", "111", "113","100","200"};

        ShopWorkVo work;
        for (int i = 0; i < titles.length; i++) {

            work = new ShopWorkVo();

            work.setTitle(titles[i]);
            work.setValue(titles_value[i]);
            work.setCode(codes[i]);

            workItems.add(work);
        }
        return workItems;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Back simply closes the page without setting a result.
            case R.id.btn_left:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must bind listView before initData sets its adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_statistics);
        initViews();
        initData();
    }
}

/*
 * Shows the paged list of completed orders for the current shop. onCreate only reads the order
 * count ("value") and code ("code") extras. Each onResume resets paging to page 1 and calls
 * initViews, which rebinds the views, builds a fresh adapter on a new orders list and posts the
 * first page request, handled by OrderListResponseListener. As a result, every return to the
 * screen reloads from page 1.
 */
package com.talmerix.cloudmall.openshop;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.adapter.FinishOrderAdapter;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FinishOrderActivity extends CloudMallBaseActivity implements View.OnClickListener {

    TextView titleText;
    TextView totalText;
    ImageView backButton;
    PullToRefreshListView orderList;

    FinishOrderAdapter orderAdapter;
    /**
     * Replaced with a new list on every initViews, discarding rows from earlier loads.
     */
    List<Map<String, Object>> orders;

    List<OrderData> orderDataList;

    TextView emptyView;

    TextView todayOrderText;

    /**
     * Starts at 0, but onResume sets it to 1 before the first request, so page 1 is always
     * requested first.
     */
    public int pageIndex = 0;
    int pageCount = 0;

    String orderCode = "";
    boolean firstLoad = true;
    String orderCount = "";

    com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * shopCode is the current user id from LoadInfoVo, and the page number is sent as a decimal
     * string.
     */
    private JSONObject buildRequestParams(int pageIndex) {
        JSONObject json = new JSONObject();
        try {
            json.put("number", "107");
            json.put("shopCode", LoadInfoVo.getInstance().getUserid());
            json.put("pages", pageIndex + "");
            Log.i("11111111", "" + json);
        } catch (Exception e) {
            e.printStackTrace();
            // Returned as null when filling the JSON fails.
            json = null;
        }
        return json;
    }

    private Response.Listener<JSONObject> buildResponseListener() {
        return new OrderListResponseListener(FinishOrderActivity.this);
    }

    protected void requestOrders(int pageIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
                .append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=workbench&s=statistic_list");
        addRequest(new JsonObjectRequest(Request.Method.POST, sb.toString(), buildRequestParams(pageIndex),
                buildResponseListener(), createErrorListener()));
        Log.i("111111111", sb.toString());
    }

    protected void initViews() {
        titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("已完成订单");

        backButton = (ImageView) this.findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        todayOrderText = (TextView) findViewById(R.id.today_oder);
        todayOrderText.setText("已完成订单");

        totalText = (TextView) this.findViewById(R.id.tv_totalmoney);
        // orderCount comes from the "value" extra and stays empty if that extra is absent.
        totalText.setText("共" + orderCount + "单");

        orders = new ArrayList<Map<String, Object>>();

        // context is assigned in onCreate, which runs before onResume calls this, so it is set
        // here.
        orderAdapter = new FinishOrderAdapter(context, orders);

        orderList = (PullToRefreshListView) this.findViewById(R.id.list);
        orderList.setAdapter(orderAdapter);

        emptyView = (TextView) findViewById(R.id.tv_empty);
        // Visible until rows arrive; setEmptyView then hides it whenever the list has rows.
        emptyView.setVisibility(View.VISIBLE);
        orderList.setEmptyView(emptyView);

        // Asks for page 1 on each call, since onResume has just reset pageIndex.
        requestOrders(pageIndex);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_nowadays_order);
        // Set before onResume so initViews can hand it to the adapter.
        context = FinishOrderActivity.this;
        if (getIntent().hasExtra("value")) {
            orderCount = getIntent().getStringExtra("value");
        }
        if (getIntent().hasExtra("code")) {
            orderCode = getIntent().getStringExtra("code");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here makes each return to the screen start paging again from page 1.
        pageIndex = 1;
        firstLoad = true;
        initViews();
    }
}

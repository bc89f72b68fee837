/*
 * Hosts the order tabs: a ViewPager of five fragments, paired by index 0 to 4 with five tab
 * TextViews and five red badge frames. A tab click highlights that tab and moves the pager there.
 * The search icon hides the current page's badge and hands searchFieldList to that page's
 * fragment. Badge counts are requested from show_count each time initViews runs and on every
 * resume, with replies going to an OrderStoreDataListener holding this fragment; showBadge turns a
 * count string into badge text. onResume also reads a view id stored as a tag on MainActivity's
 * tabHost, clears it and clicks that view.
 */
package com.talmerix.cloudmall.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.order.fragments.NotPayFragment;
import com.talmerix.cloudmall.order.fragments.PriceFragment;
import com.talmerix.cloudmall.order.fragments.RefundFragment;
import com.talmerix.cloudmall.order.fragments.WaitDeliveryFragment;
import com.talmerix.cloudmall.order.fragments.WaitReceiptFrgament;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 我的订单
 */
public class MyOrder extends BaseFragment implements View.OnClickListener{
    private OrderPagerAdapter pagerAdapter;
    public String pendingTag = null;
    private LoadInfoVo loadInfo = LoadInfoVo.getInstance(); 
    public ArrayList<Map<String,String>> orderStatusList= new ArrayList<Map<String,String>>();
    /**
     * 搜索按钮
     */
    private ImageView searchButton;
    /**
     * Static, so every instance shares it, and it is replaced with a new empty list each time
     * initViews runs.
     */
    public static ArrayList<Map<String,String>> searchFieldCache;
    /**
     * This is filled by setupSearchFields with three maps and passed to the current page's
     * fragment when the search icon is tapped.
     */
    public ArrayList<Map<String,String>> searchFieldList = new ArrayList<Map<String,String>>();
    ViewPager viewPager;
    /**
     * The tabs map to pager indexes 0 to 4 in the order they are declared here.
     */
    TextView waitDeliveryTab;
    TextView notPayTab;
    TextView waitReceiptTab;
    TextView refundTab;
    TextView priceTab;
    
    /**
     * Badge frames and count texts are numbered 1 to 5 to match pager indexes 0 to 4.
     */
    FrameLayout redBadge1;
    FrameLayout redBadge2;
    FrameLayout redBadge3;
    FrameLayout redBadge4;
    FrameLayout redBadge5;
    TextView redCount1;
    TextView redCount2;
    TextView redCount3;
    TextView redCount4;
    TextView redCount5;
    public MyOrder(){
        
    }
    
    String pendingSearch;
    String pendingOrderId;
    String badgeCount1 = "";
    String badgeCount2 = "";
    String badgeCount3 = "";
    String badgeCount4 = "";
    String badgeCount5 = "";
    Context context;
    
    /**
     * This is rebuilt on every initViews call, and its order fixes the pager index of each page.
     */
    private List<Fragment> fragments;

    /**
     * 数量大于0时显示角标，超过99显示99+
     */
    final void showBadge(String count,FrameLayout badge,TextView tv){
        // count must be a decimal integer string; an empty or non-numeric value makes
        // Integer.valueOf throw NumberFormatException. The method only ever shows a badge: zero or
        // a negative number leaves the visibility as it was. For example, "5" shows "5", and "150"
        // shows "99+".
        if(Integer.valueOf(count).intValue()>0){
            badge.setVisibility(View.VISIBLE);
            if(Integer.valueOf(count).intValue()>99){
                tv.setText("99+");
            }else{
                tv.setText(count);
            }
        }
    }
    /**
     * 加载头部动态数据
     */
	private void requestBadgeCounts(){
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=product&s=show_count");
        // The request is queued through the base fragment's sendRequest, and failures go to its
        // error listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), badgeCountParams(),
        		badgeCountListener(), createErrorListener());
        sendRequest(jsonObjectRequest);
        System.out.println("-----small_red_reminder sbf:-----" + sbfReg);
	}
		
	private Response.Listener<JSONObject> badgeCountListener(){
	    return new OrderStoreDataListener(MyOrder.this);
	}
	
	private Response.Listener<JSONObject> searchTypeListener(){
	    return new OrderSearchListener(MyOrder.this);
	}
		
	/**
	 * 加载搜索条件
	 */
	private void loadSearchTypes(){
	    // This is only reached from the search icon when searchFieldList is null or empty; its
	    // reply goes to an OrderSearchListener holding this fragment.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=product&s=search_type");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), searchTypeParams(),
        		searchTypeListener(), createErrorListener());
        sendRequest(jsonObjectRequest);
        System.out.println("-----search sbf:-----" + sbfReg);
	}
		
	public void initViews(){
	    fragments = new ArrayList<Fragment>();
	    // onClick reaches the pages through these same static accessors by index, so this order
	    // must match the cases there.
	    fragments.add(WaitDeliveryFragment.getInstance());
	    fragments.add(NotPayFragment.getSharedInstance());
	    fragments.add(WaitReceiptFrgament.getInstance());
	    fragments.add(RefundFragment.getInstance());
	    fragments.add(PriceFragment.getInstance());
	    
	    redBadge1 = (FrameLayout) rootView.findViewById(R.id.fl_red_1);
	    redBadge2 = (FrameLayout) rootView.findViewById(R.id.fl_red_2);
	    redBadge3 = (FrameLayout) rootView.findViewById(R.id.fl_red_3);
	    redBadge4 = (FrameLayout) rootView.findViewById(R.id.fl_red_4);
	    redBadge5 = (FrameLayout) rootView.findViewById(R.id.fl_red_5);
	    redCount1 = (TextView) rootView.findViewById(R.id.tv_red1);
	    redCount2 = (TextView) rootView.findViewById(R.id.tv_red2);
	    redCount3 = (TextView) rootView.findViewById(R.id.tv_red3);
	    redCount4 = (TextView) rootView.findViewById(R.id.tv_red4);
	    redCount5 = (TextView) rootView.findViewById(R.id.tv_red5);
	    
	    // A new list replaces the shared cache here, so data cached before this call is dropped.
	    searchFieldCache = new ArrayList<Map<String,String>>();
	    searchButton = (ImageView) rootView.findViewById(R.id.img_search_label);
	    searchButton.setBackgroundResource(R.drawable.btn_search);
	    searchButton.setOnClickListener(MyOrder.this);
	    
	    waitDeliveryTab = (TextView) rootView.findViewById(R.id.rb_wait_delivery);
	    waitDeliveryTab.setOnClickListener(MyOrder.this);
	    notPayTab = (TextView) rootView.findViewById(R.id.rb_not_pay);
	    notPayTab.setOnClickListener(MyOrder.this);
	    waitReceiptTab = (TextView) rootView.findViewById(R.id.rb_wait_receipt);
	    waitReceiptTab.setOnClickListener(MyOrder.this);
	    refundTab = (TextView) rootView.findViewById(R.id.rb_refund);
	    refundTab.setOnClickListener(MyOrder.this);
	    priceTab = (TextView) rootView.findViewById(R.id.rb_price);
	    priceTab.setOnClickListener(MyOrder.this);
	    
	    viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
	    // Child pages are managed by this fragment's child FragmentManager, and page changes are
	    // reported to an OrderPageChangeListener holding this fragment.
	    pagerAdapter=new OrderPagerAdapter(this,getChildFragmentManager(), fragments);
	    viewPager.setAdapter(pagerAdapter);
	    viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
	    // This also fires the badge count request, so each view rebuild refreshes the badges.
	    setupSearchFields();
	    // The first tab starts highlighted, to match pager index 0.
	    waitDeliveryTab.setSelected(true);
	    notPayTab.setSelected(false);
	    waitReceiptTab.setSelected(false);
	    refundTab.setSelected(false);
	    priceTab.setSelected(false);
	}
	
	/**
	 * 订单快速搜索数据
	 */
	public void setupSearchFields(){
        Map<String, String> orderIdField = new HashMap<String, String>();
        Map<String, String> timeField = new HashMap<String, String>();
        Map<String, String> mobileField = new HashMap<String, String>();
        // 清空以避免重复添加数据
        searchFieldList.clear();
        // Each entry keeps a field key under "filed" and its label under "message"; the three
        // entries are order id, time and mobile.
        orderIdField.put("filed", "order_id");
        orderIdField.put("message", "订单号");
        timeField.put("filed", "time");
        timeField.put("message", "订单时间");
        mobileField.put("filed", "mobile");
        mobileField.put("message", "手机号");
        
        searchFieldList.add(orderIdField);
        searchFieldList.add(timeField);
        searchFieldList.add(mobileField);
        
        // initViews runs on every onCreateView, so the badges are requested each time the view is
        // rebuilt, in addition to the request in onResume.
        requestBadgeCounts();
    }
	
	/**
	 * 查询动态Count
	 */
	public JSONObject badgeCountParams(){
	    // Both values come from the LoadInfoVo singleton. On an exception, null is returned and
	    // becomes the request body.
	    JSONObject js = new JSONObject();
	    try {
	        String user = loadInfo.getUser();
            String shopid = loadInfo.getUserid();
            js.put("controll", "show_count");
            js.put("user",  user);
            js.put("shopid",  shopid);
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	/**
	 * 查询搜索条件
	 */
	public JSONObject searchTypeParams(){
	    JSONObject js = new JSONObject();
	    try {
	        String user = loadInfo.getUser();
            String shopid = loadInfo.getUserid();
            // This differs from the badge body only in controll "sellerorder" and the added action
            // "gettype".
            js.put("controll", "sellerorder");
            js.put("action", "gettype");
            js.put("user",  user);
            js.put("shopid",  shopid);
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	@Override
	public void onClick(View v) {
	    int resId = v.getId();
        switch (resId) {
        case R.id.img_search_label:
            // After initViews the list holds three entries, so the fetch branch runs only if the
            // list has been cleared or set to null elsewhere.
            if(searchFieldList == null || searchFieldList.size() == 0){
                loadSearchTypes();
            }else{
                // Only the current page's badge is hidden. The search hand-off method name differs
                // between fragments, so each case calls its own.
                switch (viewPager.getCurrentItem()) {
                case 0:
                    redBadge1.setVisibility(View.GONE);
                    WaitDeliveryFragment.getInstance().updateSearchOptions(searchFieldList);
                    break;
                case 1:
                    redBadge2.setVisibility(View.GONE);
                    NotPayFragment.getSharedInstance().updateSearchTypes(searchFieldList);
                    break;
                case 2:
                    redBadge3.setVisibility(View.GONE);
                    WaitReceiptFrgament.getInstance().updateSearchOptions(searchFieldList);
                    break;
                case 3:
                    redBadge4.setVisibility(View.GONE);
                    RefundFragment.getInstance().toggleSearchLayout(searchFieldList);
                    break;
                case 4:
                    redBadge5.setVisibility(View.GONE);
                    PriceFragment.getInstance().toggleSearchLayout(searchFieldList);
                    break;
                }
            }
            break;
        // Each tab case highlights exactly one tab and moves the pager; setCurrentItem can also
        // notify the page change listener.
        case R.id.rb_wait_delivery:
            waitDeliveryTab.setSelected(true);
            notPayTab.setSelected(false);
            waitReceiptTab.setSelected(false);
            refundTab.setSelected(false);
            priceTab.setSelected(false);
            viewPager.setCurrentItem(0);
            break;
        case R.id.rb_not_pay:
            waitDeliveryTab.setSelected(false);
            notPayTab.setSelected(true);
            waitReceiptTab.setSelected(false);
            refundTab.setSelected(false);
            priceTab.setSelected(false);
            viewPager.setCurrentItem(1);
            break;
        case R.id.rb_wait_receipt:
            waitDeliveryTab.setSelected(false);
            notPayTab.setSelected(false);
            waitReceiptTab.setSelected(true);
            refundTab.setSelected(false);
            priceTab.setSelected(false);
            viewPager.setCurrentItem(2);
            break;
        case R.id.rb_refund:
            waitDeliveryTab.setSelected(false);
            notPayTab.setSelected(false);
            waitReceiptTab.setSelected(false);
            refundTab.setSelected(true);
            priceTab.setSelected(false);
            viewPager.setCurrentItem(3);
            break;
        case R.id.rb_price:
            waitDeliveryTab.setSelected(false);
            notPayTab.setSelected(false);
            waitReceiptTab.setSelected(false);
            refundTab.setSelected(false);
            priceTab.setSelected(true);
            viewPager.setCurrentItem(4);
            break;
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // rootView is inflated only once, with no parent, and then kept; later onCreateView calls
	    // reuse that same view tree.
	    super.onCreate(savedInstanceState);
	    context = getActivity();
	    LayoutInflater inflater2 = LayoutInflater.from(context);
	    if(rootView == null){
	        rootView = inflater2.inflate(R.layout.fragment_myorder, null, false);
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // A kept rootView may still be attached to its previous parent. Returning a view that
	    // still has a parent makes the framework throw IllegalStateException, so it is removed
	    // from that parent first.
	    ViewGroup mParentaParent = (ViewGroup) rootView.getParent();
        if (mParentaParent != null) {
            mParentaParent.removeView(rootView);
        }
	    // initViews runs on every onCreateView against the kept view, rebuilding the fragment
	    // list, adapter and listeners and resetting the highlight to the first tab.
	    initViews();
	    return rootView;
	}

	@Override
	public void onResume() {
	    super.onResume();
        // The counts are refreshed on every resume as well as when the view is built.
        requestBadgeCounts();
        // Fragment去获取主页面中的TabHost
        MainActivity mainActivity = (MainActivity) getActivity();
        // The host must be MainActivity or the cast throws. The tag holds a view id as text and is
        // reset to "" before the click, so a later resume does not replay the same click.
        Object object = mainActivity.tabHost.getTag(R.id.search_order_status);
        if (object != null) {
            try {
                if (!TextUtils.isEmpty(object.toString())) {
                    mainActivity.tabHost.setTag(R.id.search_order_status, "");
                    // A tag that is not an integer is caught as NumberFormatException. An id
                    // missing from rootView makes findViewById return null, and the resulting
                    // NullPointerException is caught by the general handler.
                    rootView.findViewById(Integer.parseInt(object.toString())).performClick();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
}

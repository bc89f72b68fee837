/*
 * Shows the shop header and a grid of nine workbench counters, and refreshes both from the server
 * on every resume. requestShopInfo and requestWorkbench post JSON, and their listeners fill
 * shopVo, storeData and the ShopWorkVo values, then redraw. The view tree is inflated once and
 * kept in rootView. initViews must run before initWorkbenchAdapter, because the adapter is set on
 * functionGrid. Grid taps go to WorkbenchItemClickListener, and the scanner button opens
 * CaptureActivity.
 */
package com.talmerix.cloudmall.workbench.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.MainActivity;
import com.talmerix.cloudmall.fragment.BaseFragment;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.view.CloudMallGridView;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.talmerix.cloudmall.vo.ShopWorkVo;
import com.talmerix.cloudmall.workbench.adapter.ShopWorkAdapter;
import com.talmerix.cloudmall.zbar.scan.CaptureActivity;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 模块 工作平台 连接后台参数： 工作平台  workbench
 */
public class WorkbenchFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * Created once in initWorkbenchAdapter and shared with the adapter, so values set on these
	 * objects change what the grid shows after notifyDataSetChanged.
	 */
	ArrayList<ShopWorkVo> workItems;//订单数量信息
	/**
	 * Code-to-count map from the last workbench reply.
	 */
	HashMap<String, String> storeData;//工作平台数据
	ShopWorkAdapter adapter;
	
	
	//控件
	CloudMallGridView functionGrid;//功能区域
	ImageView shopLogoView;//商店Logo
	TextView shopNameView;
	TextView managerNameView;
	GifImageView creditLevelView;
	ImageButton scannerButton;
	
	
	//其他
	ShopVo shopVo;
    private com.loopj.android.http.AsyncHttpClient pointsImageLoader;//商家积分
	
	
	
	AdapterView.OnItemClickListener itemClickListener = new WorkbenchItemClickListener(this);
	//工作平台数据响应监听器，请求工作平台
	private Response.Listener<JSONObject> createWorkbenchListener() {
		return new WorkbenchDataResponseListener(this);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	//fragment初始化
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The view is built only on the first call; later calls reuse it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_workbench, container, false);
			initViews();
			initWorkbenchAdapter();
		}
		// A reused view may still be attached to its old container, and adding a view that already
		// has a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	//显示商铺信息
	public void showShopInfo(ShopVo shopVo) {
		imageLoader.displayImage(shopVo.getShopLogo(), shopLogoView, displayOptions);//商店Logo设置
		// A new client is made on each call, and the credit image is fetched only when its URL is
		// not null.
		pointsImageLoader = new com.loopj.android.http.AsyncHttpClient();
		if(shopVo.getSellerpointsimg()!=null){
			pointsImageLoader.get(shopVo.getSellerpointsimg(), new CreditLevelImageCallback(this));//商家积分
		}
		shopNameView.setText(shopVo.getShopName());//商铺名字
		managerNameView.setText(shopVo.getShopManager());//商铺经理
	
	}
	//初始化视图
	public void initViews(){
		TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		tvTitle.setText("零距离商家版");
		scannerButton=(ImageButton) rootView.findViewById(R.id.btn_scanner);
		scannerButton.setVisibility(View.VISIBLE);
		scannerButton.setOnClickListener(this);
		functionGrid = (CloudMallGridView) rootView.findViewById(R.id.gv_function_area);
		functionGrid.setOnItemClickListener(itemClickListener );
		creditLevelView=(GifImageView) rootView.findViewById(R.id.iv_credit_level);
		shopLogoView=(ImageView) rootView.findViewById(R.id.iv_shop_logo);
		shopNameView=(TextView) rootView.findViewById(R.id.tv_shop_name);
		managerNameView=(TextView) rootView.findViewById(R.id.tv_manager_name);

		
	}
	//初始化adapter
	public void initWorkbenchAdapter() {
		workItems = buildWorkItems();
	    // Mode 9999 makes the adapter size the cells and the value text itself.
	    adapter = new ShopWorkAdapter(getActivity(), workItems,9999);
		functionGrid.setAdapter(adapter);//设置适配器
	    // Uses a shop already cached on MainActivity, so the header fills in before the request
	    // returns.
	    if(getActivity() instanceof MainActivity){
	    	if(((MainActivity)getActivity()).shopVo != null){
	    		showShopInfo(((MainActivity)getActivity()).shopVo);
	    	}
	    }
	}
	//请求商铺信息
	public void requestShopInfo() {
		//url
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/apkInterface.php?m=shop&s=shopinfo";
		//参数param
		JSONObject param = new JSONObject();
		// A JSONException here is only logged, so the request is still sent with whatever fields
		// were added.
		try {
			param.put("controll", "shop");
			param.put("shopid", LoadInfoVo.getInstance().getUserid());
			param.put("user", LoadInfoVo.getInstance().getUser());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		LogUtils.log("请求条件", "URL:"+url + ",param:" +param.toString());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST, url, param,
				createShopInfoListener(), createErrorListener());
		sendRequest(jsObjRequest);
	}
	//解析商铺信息
	public com.android.volley.Response.Listener<JSONObject> createShopInfoListener() {
		return new ShopInfoResponseListener(this);
	}
		//加载工作台
	public void requestWorkbench(){
		String url = KeyboardUtils.getServerUrl(getActivity()) + "/apkInterface.php?m=shop&s=workbench";
		JSONObject param = new JSONObject();
		try {
			param.put("controll", "workbench");
			param.put("shopid", LoadInfoVo.getInstance().getUserid());
			param.put("user", LoadInfoVo.getInstance().getUser());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("请求条件", "URL:"+url + ",param:" +param.toString());
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Method.POST, url, param,
				createWorkbenchListener(), createErrorListener());
		// Volley retry policy: 5000 ms timeout, one retry, and a backoff multiplier of 1.0, so the
		// retry also waits 5000 ms.
		jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
		sendRequest(jsObjRequest);
		}
	//设置物件属性
	public ArrayList<ShopWorkVo> buildWorkItems() {
		ArrayList<ShopWorkVo> items = new ArrayList<ShopWorkVo>();
		// Indexed in step with features, so both arrays must keep the same length (9).
		int colors[]={R.color.red,R.color.blue,R.color.green,R.color.red,R.color.purple,R.color.blue,R.color.purple,R.color.green,R.color.green};

		String[] features = new String[] { "101:今日订单数", "102:仓库商品", "103:上架商品",
				"104:待发货", "105:待付款", "106:退款中", "107:已完成", "108:今日营收", "109:昨日营收" };
		for (int i = 0; i < features.length; i++) {
			ShopWorkVo vo = new ShopWorkVo();
			String feature = features[i];
			// Each entry is "code:title"; "101:今日订单数" gives code "101". Codes are matched against
			// storeData keys and the click listener's cases.
			String[] arr = feature.split(":");
			vo.setCode(arr[0]);
			vo.setTitle(arr[1]);
			// A non-numeric placeholder, shown until the workbench reply supplies a number.
			vo.setValue("--");
			vo.setColor(colors[i]);
			items.add(vo);
		}
		return items;
	}
	//启动扫码
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_scanner:
					Intent intent=new Intent(getActivity(), CaptureActivity.class);
					startActivity(intent);				
			break;
			default:
				break;
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Both requests run on every resume, so coming back to the fragment refreshes the header
		// and the counters.
		requestShopInfo();
		requestWorkbench();
	}
	
}

/*
 * Lets the user enter a new address and post it, choosing the region level by level through a list
 * dialog. Tapping the province, city or area text sets pickerLevel to 0, 1 or 2, and showPicker
 * then posts a district request for that level's parent id: "" for provinces, selectedProvinceId
 * for cities and selectedCityId for areas. Every dialog lists the one addressAdapter made in
 * onCreate, and its item clicks go to a PickerItemClickListener holding this activity. The submit
 * button posts the three selected ids together with the text fields.
 */
package com.talmerix.cloudmall.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.vo.AreaVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

import org.json.JSONObject;

/**
 * @description 新建地址页
 */
public class CreateNewAddress extends CloudMallBaseActivity implements View.OnClickListener {
    
    /**
     * 返回按钮
     */
    ImageView backButton;
    /**
     * 提交按钮
     */
    Button submitButton;
    /**
     * 省
     */
    TextView provinceView;
    /**
     * 市
     */
    TextView cityView;
    /**
     * 区
     */
    TextView areaView;
    /**
     * 地址详情
     */
    EditText addressDetailEdit;
    /**
     * 姓名
     */
    EditText nameEdit;
    /**
     * 街道
     */
    EditText streetEdit;
    /**
     * 手机号
     */
    EditText mobileEdit;
    
    /**
     * json解析类
     */
    com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * 省集合
     */
    List<AreaVo> provinces;
    /**
     * 市集合
     */
    List<AreaVo> cities;
    /**
     * 区集合
     */
    List<AreaVo> areas;
    /**
     * 选中省id
     */
    String selectedProvinceId = "";
    /**
     * 选中市id
     */
    String selectedCityId = "";
    /**
     * 选中区id
     */
    String selectedAreaId = "";
    /**
     * 选中省名称
     */
    String draftProvinceName = "";
    /**
     * 选中市名称
     */
    String draftCityName = "";
    /**
     * 选中区名称
     */
    String draftAreaName = "";
    /**
     * 选择级别：0 省，1 市，2 区
     */
    int pickerLevel = 0;
    /**
     * 地区列表adapter
     */
	AddressListAdapter2 addressAdapter;
	/**
	 * 地区选择dialog
	 */
    Dialog pickerDialog;
	
	/**
	 * 加载地区列表
	 */
	private void loadDistricts(String areaid){
	    // The URL is the ip and port string resources joined by ":" and followed by the district
	    // query path.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=shop&s=district").toString();
        // The body may be null if buildDistrictParams failed. Replies go to a
        // DistrictResponseListener and failures go to the base class error listener, and the base
        // class addRequest queues the request.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), buildDistrictParams(areaid),
        		districtListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接地区参数
	 */
	private JSONObject buildDistrictParams(String pid){
	    // The only key is areaid, which holds the parent id; showPicker sends "" here for the
	    // province level.
	    JSONObject js = new JSONObject();
	    try {
	        js.put("areaid", pid);
	    } catch (Exception e) {
	        e.printStackTrace();
	        // On any exception the partly built object is dropped and null is returned, so no
	        // half-filled body is sent.
	        js = null;
	    }
	    return js;
	}
	
	/**
	 * Each call makes a new listener bound to this activity, so every district request gets its
	 * own handler.
	 */
	private Response.Listener<JSONObject> districtListener(){
	    return new DistrictResponseListener(CreateNewAddress.this);
	}
	
	/**
	 * 提交地址数据
	 */
	private void submitAddress(){
	    // This runs straight from the submit click with no input checks, so empty text fields and
	    // empty region ids are posted as they are.
	    StringBuffer sbfReg = new StringBuffer();
        sbfReg.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
              .append(getResources().getString(R.string.str_bcpservice_port))
              .append("/apkInterface.php?m=shop&s=address").toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sbfReg.toString(), buildAddressParams(),
        		addressListener(), createErrorListener());
        addRequest(jsonObjectRequest);
	}
	
	 /**
	 * 拼接地址参数
	 */
	private JSONObject buildAddressParams(){
	    // Session data from the LoadInfoVo singleton sits at the top level, with the user id sent
	    // under shopid, and the form fields are nested under addressInfo.
	    JSONObject js = new JSONObject();
	    try {
	    	js.put("controll", "district");
			js.put("action", "add");
            js.put("shopid", LoadInfoVo.getInstance().getUserid());
            js.put("user", LoadInfoVo.getInstance().getUser());
            JSONObject addressInfo = new JSONObject();
            addressInfo.put("name",  nameEdit.getText().toString());
            addressInfo.put("provinceid",  selectedProvinceId);
            addressInfo.put("cityid",  selectedCityId);
            addressInfo.put("areaid",  selectedAreaId);
            addressInfo.put("areaid",  selectedAreaId);
            addressInfo.put("mobile",  mobileEdit.getText().toString());
            addressInfo.put("tel",  mobileEdit.getText().toString());
            addressInfo.put("zip",  mobileEdit.getText().toString());
            // Every address posted from this screen carries default "1".
            addressInfo.put("default",  "1");
            // The street goes in front of the detail, as the request has no field of its own for it.
            addressInfo.put("address",  streetEdit.getText().toString() + addressDetailEdit.getText().toString());
            js.put("addressInfo", addressInfo);
            Log.i("111111", ""+js);
	    } catch (Exception e) {
	        e.printStackTrace();
	        js = null;
	    }
	    return js;
	}
	
	private Response.Listener<JSONObject> addressListener(){
	    // Replies to the add request are handled by an AddAddressListener holding this activity.
	    return new AddAddressListener(CreateNewAddress.this);
	}
	
    /**
     * 列表选择
     */
    public void showPicker(String selstr){
    	// The district request goes out before the dialog is built. Volley delivers its reply
    	// later on the main thread, so the dialog is always shown first with whatever
    	// addressAdapter holds at that moment.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	// The parent id and title are chosen from pickerLevel: 0 uses "", 1 uses the province id,
    	// and any other value uses the city id.
    	if(pickerLevel==0){
    		loadDistricts("");
    		builder.setTitle("请选择省份");
    	}else if(pickerLevel==1){
    		loadDistricts(selectedProvinceId);
    		builder.setTitle("请选择城市");
    	}else{
    		loadDistricts(selectedCityId);
    		builder.setTitle("请选择地区");
    	}
    	LayoutInflater inflater2 = LayoutInflater.from(this);
    	View dialogView2 = inflater2.inflate(R.layout.dialog_item, null);
    	ListView mListView = (ListView) dialogView2.findViewById(R.id.dialoglist);
    	// All three levels share the same adapter instance rather than each dialog getting a list
    	// of its own.
    	mListView.setAdapter(addressAdapter);
    	mListView.setOnItemClickListener(new PickerItemClickListener(this));
    	
    	builder.setView(dialogView2);
    	// The new dialog replaces any earlier reference in pickerDialog.
    	pickerDialog = builder.create();
    	pickerDialog.show();
    }
    /**
     * 初始化页面
     */
    protected void initViews() {
    	 // The three region views, submit and back all route clicks to onClick; the four edit
    	 // fields are only read when the address is built.
    	 provinceView = (TextView) findViewById(R.id.tx_province);
         provinceView.setOnClickListener(this);
    	 cityView = (TextView) findViewById(R.id.tx_city);
         cityView.setOnClickListener(this);
         areaView = (TextView) findViewById(R.id.tx_Area);
         areaView.setOnClickListener(this);
         addressDetailEdit = (EditText) findViewById(R.id.tx_address_detail);
         nameEdit = (EditText) findViewById(R.id.tx_name);
         streetEdit = (EditText) findViewById(R.id.tx_street);
         mobileEdit = (EditText) findViewById(R.id.tx_mobile);
    	 submitButton = (Button) findViewById(R.id.img_submit);
         submitButton.setOnClickListener(this);
         backButton = (ImageView) findViewById(R.id.ret_back_btn);
         backButton.setOnClickListener(this);
    }

    protected void onViewsReady() {

    }
    
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
		case R.id.ret_back_btn:
			finish();
			break;
		case R.id.img_submit:
			submitAddress();		
			break;
		case R.id.tx_province:
			// pickerLevel must be set before showPicker, because showPicker reads it, not its
			// argument, to pick the parent id and title.
			pickerLevel=0;
			showPicker("");
			Log.i("111", "点击了");
			break;
		case R.id.tx_city:
			pickerLevel=1;
			showPicker(selectedProvinceId);
			break;	
		case R.id.tx_Area:
			pickerLevel=2;
			showPicker(selectedCityId);
			break;	
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initViews, since every findViewById there searches it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_address);
        context = this;
        addressAdapter = new AddressListAdapter2(this);
        onViewsReady();
        initViews();
    }
}

/*
 * First step of region selection: lists top-level regions letter-indexed by pinyin while starting
 * a location fix for the current city. onCreate binds the header and list, requests the region
 * list with an empty pid (ProvinceListResponseListener handles the reply), then starts the
 * location client with BaiduLocationListener. The static instance points at the live activity from
 * initLocation until onDestroy, which also unregisters the listener and stops the client. The side
 * bar is built on first focus, and buildLetterIndex turns persons into displayPersons and
 * letterIndex as in the other chooser screens.
 */
package com.talmerix.cloudmall.openshop;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

public class ChooseProvinceActivity extends CloudMallBaseActivity {

    private static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Set in initLocation and cleared in onDestroy only while it still refers to that activity, so
     * an older activity's destroy cannot clear a newer one.
     */
    private static ChooseProvinceActivity instance = null;

    private TextView titleText;
    //"请选择省份直辖市..."
    private TextView tipAddressText;
    //父级id
    String parentId = "";
    //城市名称
    String cityName = "";
    //显示当前城市
    TextView localCityText;

    //"定位当前城市"点击事件
    RelativeLayout locationLayout;
    //城市列表点击返回
    ImageView backButton;
    /**
     * A to Z order for the side bar and letterIndex keys; its length of 26 divides the bar height.
     */
    String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Null until the region reply fills it; buildLetterIndex must not run before then.
     */
    List<Person> persons = null;
    List<Map<String, String>> sectionItems = new ArrayList<Map<String, String>>();
    List<Person> displayPersons = new ArrayList<Person>();
    PersonListAdapter cityAdapter;
    //索引集合
    HashMap<String, Integer> letterIndex;
    //列表视图
    ListView cityList;
    TextView tipText;
    int letterHeight;
    //索引布局
    LinearLayout letterBar;
    private boolean letterBarInitialized = false;
    com.google.gson.Gson gson = new com.google.gson.Gson();

    //百度定位
    public LocationClient locationClient;
    public GeofenceClient geofenceClient;
    public BaiduLocationListener locationListener;
    public LatLng currentLatLng;
    public String currentAddress;

    /**
     * 用于显示索引列表,包括字母和人的名字
     */
    private void buildDisplayList(String[] sections) {
        // One-letter entries become headers. A repeated pinyin name adds every matching person at
        // its first occurrence and nothing at later ones: B, beijing, beijing gives the B header
        // and both persons once.
        displayPersons.clear();
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].length() == 1) {
                displayPersons.add(new Person(sections[i]));
            } else if (i == 0 || !sections[i].equals(sections[i - 1])) {
                for (int j = 0; j < persons.size(); j++) {
                    if (sections[i].equals(persons.get(j).getPinYinName())) {
                        Person p = new Person(persons.get(j).getName(), persons.get(j).getPinYinName());
                        p.setId(persons.get(j).getId());
                        displayPersons.add(p);
                    }
                }
            }
        }
    }

    /**
     * 定义头部
     */
    protected void initViews() {
        //设置"定位当前城市"
        locationLayout = (RelativeLayout) findViewById(R.id.ll_location);
        // The locate-current-city row is handled by ProvinceConfirmClickListener.
        locationLayout.setOnClickListener(new ProvinceConfirmClickListener(ChooseProvinceActivity.this));

        //设置"请选择省份直辖市..."
        tipAddressText = (TextView) findViewById(R.id.tv_tip_chooseadress);
        tipAddressText.setText("请选择省份、直辖市或者特别行政区");

        //标题栏,选择城市
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("选择城市");

        //返回按钮
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new ProvinceCloseClickListener(ChooseProvinceActivity.this));
    }

    /**
     * 定位
     */
//----------------------------------百度定位服务配置-------------------------------------
    private LocationClientOption buildLocationOption() {
        new LocationClientOption();
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setOpenGps(true);
        //scanSpan 扫描间隔时间(ms)
        locationClientOption.setScanSpan(50000);
        // 12000 ms is a 12 s timeout per attempt; the 50000 ms scan span above repeats requests
        // every 50 s while the client runs.
        locationClientOption.setTimeOut(12000);
        locationClientOption.setCoorType("bd09ll");
        return locationClientOption;
    }

    private void requestCityList() {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
                .append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=shop&s=getCity");
        addRequest(new JsonObjectRequest(Request.Method.POST, sb.toString(), buildRequestParams(),
                buildResponseListener(), createErrorListener()));
    }

    private JSONObject buildRequestParams() {
        JSONObject json = new JSONObject();
        try {
            // Always sends an empty pid; unlike the city screen, no intent id is read here.
            json.put("pid", "");
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private Response.Listener<JSONObject> buildResponseListener() {
        return new ProvinceListResponseListener(ChooseProvinceActivity.this);
    }

    /**
     * 生成按拼音排序的索引数组,包括首字母和拼音名
     */
    public String[] buildSectionIndex(List<Person> persons) {
        Set<String> sections = new TreeSet<String>();
        for (Person person : persons) {
            String pinYinName = PinyinUtil.toPinyinInitials(person.getName());
            sections.add(pinYinName.substring(0, 1));
        }
        // One slot per distinct initial plus one per region: initials B, B, S give 2 + 3 = 5.
        String[] array = new String[persons.size() + sections.size()];
        Iterator<String> iter = sections.iterator();
        int i = 0;
        while (iter.hasNext()) {
            String s = iter.next();
            array[i] = s;
            i++;
        }
        String[] persons_name = new String[persons.size()];
        for (int j = 0; j < persons.size(); j++) {
            // Stores the pinyin that buildDisplayList later matches on, so this must run before
            // it.
            persons.get(j).setPinYinName(PinyinUtil.toPinyin(persons.get(j).getName().toString()));
            persons_name[j] = PinyinUtil.toPinyin(persons.get(j).getName().toString());
        }

        System.arraycopy(persons_name, 0, array, sections.size(), persons_name.length);
        // Case-insensitive order puts each one-letter header directly before the names that start
        // with it.
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        return array;
    }

    /**
     * 生成字母索引条
     */
    public void buildLetterBar() {
        // Each letter view is letterHeight pixels tall to fill the measured bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, letterHeight);
        for (int i = 0; i < letters.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setText(letters[i]);
            textView.setTextSize(16);
            textView.setPadding(10, 0, 10, 0);
            letterBar.addView(textView);
            letterBar.setOnTouchListener(new ProvinceIndexTouchListener(ChooseProvinceActivity.this));
        }
    }

    /**
     * 初始化列表，并加入索引条
     */
    protected void initListView() {
        letterBar = (LinearLayout) this.findViewById(R.id.layout);
        letterBar.setBackgroundColor(Color.parseColor("#606060"));
        cityList = (ListView) this.findViewById(R.id.listView);
        tipText = (TextView) findViewById(R.id.tv);
        tipText.setVisibility(View.GONE);
        // Shares displayPersons, so rebuilding that list changes the rows served.
        cityAdapter = new PersonListAdapter(ChooseProvinceActivity.this, displayPersons);
        cityList.setOnItemClickListener(new ProvinceItemClickListener(ChooseProvinceActivity.this));
        cityList.setAdapter(cityAdapter);
    }


    /**
     * 建立索引
     */
    protected void buildLetterIndex() {
        // The section index must come first since it sets each person's pinyin name.
        buildDisplayList(buildSectionIndex(persons));
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < letters.length; i++) {
            for (int j = 0; j < displayPersons.size(); j++) {
                // Finds each letter's header row; letters with no regions get no key.
                if (displayPersons.get(j).getName().equals(letters[i])) {
                    letterIndex.put(letters[i], j);
                }
            }
        }
    }


    /**
     * 百度定位代码
     */
    public void initLocation() {
        localCityText = (TextView) findViewById(R.id.localCity);
        // instance is published here, so it stays null until onCreate reaches initLocation.
        instance = this;
        // The map SDK is initialized before the location client is created and started.
        SDKInitializer.initialize(this);
        //声明LocationClient类
        locationClient = new LocationClient(getApplicationContext());
        //位置监听器
        locationListener = new BaiduLocationListener(
                ChooseProvinceActivity.this);
        //将上面实例化的位置监听器注册到位置客户端上
        locationClient.registerLocationListener(locationListener);
        //设置定位参数
        locationClient.setLocOption(buildLocationOption());
        //开始定位
        locationClient.start();
        //实例化地理围栏客户端
        geofenceClient = new GeofenceClient(getApplicationContext());
    }

    //以下代码部分为城市区域列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_openshop);
        // initLocation runs last, after the views are bound and the region request is queued.
        initViews();
        initListView();
        //获取全国城市列表
        requestCityList();
        //获取当前定位城市
        initLocation();
    }

    @Override
    protected void onDestroy() {
        // Guards against destroy before initLocation created the client.
        if (locationClient != null) {
            // The listener is unregistered before stopping, so it receives no further callbacks.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // Clears the static reference only if no newer activity has replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 首次获得焦点时创建字母条
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!letterBarInitialized) {
            // Integer division by 26: a 780 px bar gives 30 px per letter.
            letterHeight = letterBar.getMeasuredHeight() / letters.length;
            buildLetterBar();
            letterBarInitialized = true;
        }
    }
}

/*
 * Shows a pinyin-sorted, letter-indexed list of cities under one parent region and lets the user
 * pick one. onCreate reads the parent id and display name from the intent, binds the header and
 * list, then posts a city request whose reply goes to CityListResponseListener. buildLetterIndex
 * turns persons into displayPersons (letter header rows mixed with city rows, backing the adapter)
 * and letterIndex (letter to header row). The 26-letter side bar is built once, on the first
 * window focus change, because only then does letterBar have a measured height to divide.
 */
package com.talmerix.cloudmall.openshop;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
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

public class ChooseCityActivity extends CloudMallBaseActivity {

    private TextView titleText;
    //声明父级id
    String parentId = "";
    //对外传的城市名称
    String cityName = "";
    TextView localCityText;

    //城市列表点击返回
    ImageView backButton;
    /**
     * Fixed A to Z order used both for the side bar views and as the key set of letterIndex; its
     * length of 26 divides the bar height.
     */
    String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Stays null until filled from the server reply; buildLetterIndex iterates it, so calling that
     * earlier throws a NullPointerException.
     */
    List<Person> persons = null;
    List<Map<String, String>> sectionItems = new ArrayList<Map<String, String>>();
    /**
     * Handed to the adapter in initListView, so it is cleared and refilled in place rather than
     * replaced; rows whose name is a single letter act as section headers.
     */
    List<Person> displayPersons = new ArrayList<Person>();
    PersonListAdapter cityAdapter;

    /**
     * Maps a letter to its header row in displayPersons; letters with no cities have no key.
     */
    HashMap<String, Integer> letterIndex;
    ListView cityList;
    TextView tipText;
    int letterHeight;
    LinearLayout letterBar;
    private boolean letterBarInitialized = false;
    com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * 用于显示索引列表,包括字母和人的名字
     */
    private void buildDisplayList(String[] sections) {
        // One-character entries become header rows and longer entries are pinyin names. A repeated
        // name is expanded only at its first occurrence, where every person with that pinyin is
        // added. For example, B, baoding, beijing, beijing yields the B header, baoding, then both
        // beijing persons at the first beijing and nothing at the second.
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

    protected void initViews() {
        localCityText = (TextView) findViewById(R.id.localCity);
        localCityText.setText(cityName);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("选择城市");
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new ChooseCityCloseListener(ChooseCityActivity.this));
    }

    private void requestCityList() {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
                .append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=shop&s=getCity");
        // The body is built before the request; buildRequestParams returns null if filling the
        // JSON fails.
        addRequest(new JsonObjectRequest(Request.Method.POST, sb.toString(), buildRequestParams(),
                buildResponseListener(), createErrorListener()));
        Log.i("2222", "http://203.0.113.32/html/getCity.php");
    }

    private JSONObject buildRequestParams() {
        JSONObject json = new JSONObject();
        try {
            Log.i("2222", "" + parentId);
            // pid carries the parent id from the intent extra "id"; flag is always sent as "N".
            json.put("pid", parentId);
            json.put("flag", "N");
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private Response.Listener<JSONObject> buildResponseListener() {
        return new CityListResponseListener(ChooseCityActivity.this);
    }

    /**
     * 生成按拼音排序的索引数组,包括首字母和拼音名
     */
    public String[] buildSectionIndex(List<Person> persons) {
        // TreeSet drops repeated initials and keeps them in sorted order.
        Set<String> sections = new TreeSet<String>();
        for (Person person : persons) {
            String pinYinName = PinyinUtil.toPinyinInitials(person.getName());
            sections.add(pinYinName.substring(0, 1));
        }
        // One slot per distinct initial plus one per person: three persons with initials B, B, S
        // give 2 + 3 = 5 slots.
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
            // Stores the full pinyin on each person, which buildDisplayList matches against the
            // sorted strings, so this has to run first.
            persons.get(j).setPinYinName(PinyinUtil.toPinyin(persons.get(j).getName().toString()));
            persons_name[j] = PinyinUtil.toPinyin(persons.get(j).getName().toString());
        }

        System.arraycopy(persons_name, 0, array, sections.size(), persons_name.length);
        // A prefix sorts ahead of longer strings, so each one-letter header lands directly before
        // the names that start with it: "B" precedes "baoding".
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        return array;
    }

    /**
     * 生成字母索引条
     */
    public void buildLetterBar() {
        // Each letter view is letterHeight pixels tall so the 26 views fill the measured bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, letterHeight);
        for (int i = 0; i < letters.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setText(letters[i]);
            textView.setTextSize(16);
            textView.setPadding(10, 0, 10, 0);
            letterBar.addView(textView);
            letterBar.setOnTouchListener(new CityIndexTouchListener(ChooseCityActivity.this));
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
        // The adapter shares displayPersons, so rebuilding that list changes what the list view
        // serves.
        cityAdapter = new PersonListAdapter(ChooseCityActivity.this, displayPersons);
        cityList.setOnItemClickListener(new CityItemClickListener(ChooseCityActivity.this));
        cityList.setAdapter(cityAdapter);
    }


    /**
     * 建立索引
     */

    protected void buildLetterIndex() {
        // The section index is built first because it sets the pinyin names that buildDisplayList
        // matches on.
        buildDisplayList(buildSectionIndex(persons));
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < letters.length; i++) {
            for (int j = 0; j < displayPersons.size(); j++) {
                // Only header rows have a one-letter name, so this finds each letter's header; the
                // inner loop keeps scanning, so the last match wins.
                if (displayPersons.get(j).getName().equals(letters[i])) {
                    letterIndex.put(letters[i], j);
                }
            }
        }
    }

    //以下代码部分为城市区域列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_openshop);
        //接收城市名称
        parentId = getIntent().getStringExtra("id");
        cityName = getIntent().getStringExtra("name");
        // Views and adapter are set up before the request is sent, so the reply finds them ready.
        initViews();
        initListView();
        requestCityList();
    }

    /**
     * 首次获得焦点时创建字母条
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag stops later focus changes from adding a second set of letter views.
        if (!letterBarInitialized) {
            // Integer division: a bar measured at 780 px gives 30 px per letter, and a 0 px bar
            // gives 0.
            letterHeight = letterBar.getMeasuredHeight() / letters.length;
            buildLetterBar();
            letterBarInitialized = true;
        }
    }
}

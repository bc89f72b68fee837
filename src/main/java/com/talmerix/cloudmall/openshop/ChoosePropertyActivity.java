/*
 * Lists properties for a city, letter-indexed by pinyin, with a confirm button and an empty-list
 * view. onCreate chooses one of two server calls: by city name when the intent carries "type",
 * otherwise by the parent id in "id". The replies go to PropertyListEmptyResponseListener and
 * PropertyListResponseListener respectively. buildSectionIndex, buildDisplayList and
 * buildLetterIndex turn persons into displayPersons, shown by PersonListAdapter2, and letterIndex
 * for the side bar. Unlike the single-match-per-name scheme, every person gets its own row even
 * when pinyin names repeat.
 */
package com.talmerix.cloudmall.openshop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

public class ChoosePropertyActivity extends CloudMallBaseActivity {
    //标题
    private TextView titleText;
    //请选择物业
    private TextView tipAddressText;
    //父级id
    String parentId = "";
    //城市名称
    String cityName = "";
    //显示当前城市
    TextView localCityText;
    //物业列表点击返回
    ImageView backButton;
    //字母组
    String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Null until the reply fills it; buildLetterIndex walks it and throws a NullPointerException
     * if called before then.
     */
    List<Person> persons = null;
    List<Map<String, String>> sectionItems = new ArrayList<Map<String, String>>();
    /**
     * Shared with propertyAdapter, so it is cleared and refilled rather than replaced.
     */
    List<Person> displayPersons = new ArrayList<Person>();
    //适配器
    PersonListAdapter2 propertyAdapter;
    //索引集合
    HashMap<String, Integer> letterIndex;
    //ListView列表
    ListView propertyList;
    //没数据提醒
    TextView emptyView;
    TextView tipText;
    boolean[] checkedStates;
    int letterHeight;
    //索引布局
    LinearLayout letterBar;
    //字母条是否已创建
    private boolean letterBarInitialized = false;

    //确定按钮
    private Button confirmButton;
    List<String> propertyNames;
    List<String> selectedNames;
    com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * 用于显示索引列表,包括字母和人的名字
     */
    private void buildDisplayList(String[] sections) {
        // Single-character entries are headers. Longer entries are matched to the first person not
        // yet listed with an equal stored pinyin name, which buildSectionIndex sets beforehand.
        displayPersons.clear();
        boolean[] used = new boolean[persons.size()];
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].length() == 1) {
                displayPersons.add(new Person(sections[i]));
            } else {
                for (int j = 0; j < persons.size(); j++) {
                    // Two persons with the same pinyin give two equal sorted entries: the first
                    // claims person j, and the second skips it and takes the next match, so each
                    // person appears exactly once.
                    if (!used[j] && sections[i].equals(persons.get(j).getPinYinName())) {
                        used[j] = true;
                        Person p = new Person(persons.get(j).getName(), persons.get(j).getPinYinName());
                        p.setId(persons.get(j).getId());
                        displayPersons.add(p);
                        // Stopping after one match makes each sorted string produce exactly one
                        // row.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 定义头部
     */
    protected void initViews() {

        //设置"请选择物业"
        tipAddressText = (TextView) findViewById(R.id.tv_tip_chooseadress);
        tipAddressText.setText("请选择物业");
        //当前城市
        localCityText = (TextView) findViewById(R.id.localCity);
        localCityText.setText(cityName);
        //标题"选择物业"
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("选择物业");

        //确定按钮
        confirmButton = (Button) findViewById(R.id.btn_OK);
        // Shown explicitly on this screen; its clicks go to PropertyConfirmClickListener.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new PropertyConfirmClickListener(ChoosePropertyActivity.this));

        //返回按钮
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new PropertyCloseClickListener(ChoosePropertyActivity.this));
    }

    private void requestProperties() {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
                .append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=shop&s=getProperty");
        // Posts the pid body to getProperty; the reply is handled by PropertyListResponseListener.
        addRequest(new JsonObjectRequest(Request.Method.POST, sb.toString(), buildRequestParams(),
                buildResponseListener(), createErrorListener()));

    }

    private JSONObject buildRequestParams() {
        JSONObject json = new JSONObject();
        try {
            // parentId is assigned only in the non-"type" branch of onCreate, which runs before
            // this is built.
            json.put("pid", parentId);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private Response.Listener<JSONObject> buildResponseListener() {
        return new PropertyListResponseListener(ChoosePropertyActivity.this);
    }

    private void requestPropertyByName() {
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.str_bcpservice_ip)).append(":")
                .append(getResources().getString(R.string.str_bcpservice_port)).append("/apkInterface.php?m=shop&s=getPropertyByName");
        // Alternative lookup by city name; its reply goes to PropertyListEmptyResponseListener
        // rather than the per-id listener.
        addRequest(new JsonObjectRequest(Request.Method.POST, sb.toString(), buildCityParams(),
                buildCityResponseListener(), createErrorListener()));
    }

    private JSONObject buildCityParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("cityName", cityName);
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    private Response.Listener<JSONObject> buildCityResponseListener() {
        return new PropertyListEmptyResponseListener(ChoosePropertyActivity.this);
    }

    /**
     * 生成按拼音排序的索引数组,包括首字母和拼音名
     */
    public String[] buildSectionIndex(List<Person> persons) {
        // TreeSet drops repeated initials and keeps them sorted.
        Set<String> sections = new TreeSet<String>();
        for (Person person : persons) {
            String pinYinName = PinyinUtil.toPinyinInitials(person.getName());
            sections.add(pinYinName.substring(0, 1));
        }
        // One slot per distinct initial plus one per person: initials B, B, S give 2 + 3 = 5
        // slots.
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
            // Sets the pinyin that buildDisplayList compares against, so this must precede it.
            persons.get(j).setPinYinName(PinyinUtil.toPinyin(persons.get(j).getName().toString()));
            persons_name[j] = PinyinUtil.toPinyin(persons.get(j).getName().toString());
        }

        System.arraycopy(persons_name, 0, array, sections.size(), persons_name.length);
        // A one-letter header sorts just before the names it prefixes, ignoring case: "B" precedes
        // "baoding".
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        return array;
    }

    /**
     * 生成字母索引条
     */
    public void buildLetterBar() {
        // Each letter view takes letterHeight pixels so the 26 views fill the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, letterHeight);
        for (int i = 0; i < letters.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setText(letters[i]);
            textView.setTextSize(16);
            textView.setPadding(10, 0, 10, 0);
            letterBar.addView(textView);
            letterBar.setOnTouchListener(new PropertyIndexTouchListener(ChoosePropertyActivity.this));
        }
    }

    /**
     * 初始化列表，并加入索引条
     */
    protected void initListView() {
        letterBar = (LinearLayout) this.findViewById(R.id.layout);
        letterBar.setBackgroundColor(Color.parseColor("#606060"));
        propertyList = (ListView) this.findViewById(R.id.listView);
        //没数据时显示的文本
        emptyView = (TextView) findViewById(R.id.tv_empty);
        // tv_empty shows while the adapter has no rows, including before the reply arrives.
        propertyList.setEmptyView(emptyView);
        tipText = (TextView) findViewById(R.id.tv);
        tipText.setVisibility(View.GONE);
        // Shares displayPersons with the adapter, so rebuilding that list changes the rows shown.
        propertyAdapter = new PersonListAdapter2(this, ChoosePropertyActivity.this, displayPersons);
        propertyList.setAdapter(propertyAdapter);
    }


    /**
     * 建立索引
     */

    protected void buildLetterIndex() {
        // The section index runs first because it sets the pinyin names used for matching.
        buildDisplayList(buildSectionIndex(persons));
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < letters.length; i++) {
            for (int j = 0; j < displayPersons.size(); j++) {
                // Only header rows carry a one-letter name; a letter with no properties gets no
                // key.
                if (displayPersons.get(j).getName().equals(letters[i])) {
                    letterIndex.put(letters[i], j);
                }
            }
        }
    }


    //以下代码部分为物业列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chooseproperty);
        // Created before the views and requests so listeners find non-null lists.
        propertyNames = new ArrayList<String>();
        selectedNames = new ArrayList<String>();
        // Read before initViews, which displays it; buildCityParams also sends it.
        cityName = getIntent().getStringExtra("name");
        initViews();
        initListView();
        //带有type时按城市名称请求,否则按父级id请求
        if (getIntent().hasExtra("type")) {
            requestPropertyByName();
        } else {
            // In the "type" branch this line is skipped, so parentId stays empty.
            parentId = getIntent().getStringExtra("id");
            requestProperties();
        }
    }

    /**
     * 首次获得焦点时创建字母条
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Later focus changes skip this, so the letter views are added once.
        if (!letterBarInitialized) {
            // Integer division by 26: a 780 px bar gives 30 px per letter.
            letterHeight = letterBar.getMeasuredHeight() / letters.length;
            buildLetterBar();
            letterBarInitialized = true;
        }
    }
}

/*
 * Shop agreement screen. On create it stores the optional type, id_list and name extras, binds the
 * title, agreement text, agree, disagree and back controls, then shows a progress dialog and POSTs
 * an empty JSON body to the shop getShopAgreement endpoint. AgreementResponseListener handles the
 * reply. Back and disagree both close the screen. Agree opens StoreInfoSettingActivity, forwarding
 * the ids, name and an OpenType of "property" only when the screen was opened with type
 * "property", then closes itself.
 */
package com.talmerix.cloudmall.openshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**************************************************************************
 * 类描述：开店协议定义
 * 
 **************************************************************************/
public class ShopAgreementActivity extends CloudMallBaseActivity implements OnClickListener {
    // 标题
    TextView titleView;
    // 内容
    TextView contentView;
    // 返回按钮
    ImageView backImage;
    // 同意
    Button agreeButton;
    // 不同意
    Button disagreeButton;
    // 打开类型
    String openType = "";
    /**
     * Filled only when the launching intent carries a type extra; otherwise both stay null.
     */
    List<String> idList;
    String shopName;

    /**************************************************************************
     * 方法描述：请求店铺协议
     * 
     * @return void 返回类型
     **************************************************************************/
    private void requestAgreement() {
        // The progress dialog is shown before the request is queued.
        showProgressDialog(context);
        // 拼装请求地址
        StringBuffer url = new StringBuffer();
        url.append(getResources().getString(R.string.str_bcpservice_ip));
        url.append(":");
        url.append(getResources().getString(R.string.str_bcpservice_port));
        // The URL is the host resource, a colon, the port resource, then the interface path.
        url.append("/apkInterface.php?m=shop&s=getShopAgreement");
        // 设置请求参数
        JsonObjectRequest req = new JsonObjectRequest(Method.POST, url.toString(), emptyRequestBody(), createSuccessListener(), createErrorListener());
        addRequest(req);
    }

    /**************************************************************************
     * 方法描述：空的消息体，提交请求时不需要传参数
     * 
     * @参数：@return
     * @return JSONObject 返回类型
     **************************************************************************/
    private JSONObject emptyRequestBody() {
        return new JSONObject();
    }

    /**************************************************************************
     * 方法描述：返回数据监听
     * 
     * @参数：@return
     * @return Response.Listener<JSONObject> 返回类型
     **************************************************************************/
    private Response.Listener<JSONObject> createSuccessListener() {
        // A new AgreementResponseListener bound to this activity handles each response.
        return new AgreementResponseListener(this);

    }

    protected void initViews() {
        // 标题
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("店铺协议");
        // 协议内容
        contentView = (TextView) findViewById(R.id.tv_content);
        // 同意按钮
        agreeButton = (Button) findViewById(R.id.btn_agreee);
        agreeButton.setOnClickListener(this);
        disagreeButton = (Button) findViewById(R.id.btn_disagreee);
        disagreeButton.setOnClickListener(this);
        // 返回按钮
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back :
                finish();
                break;
            case R.id.btn_disagreee :
                finish();
                break;
            case R.id.btn_agreee : {
                Intent intent = new Intent(ShopAgreementActivity.this, StoreInfoSettingActivity.class);
                // Only the "property" type forwards extras; any other type, or no type, opens the
                // settings screen with none.
                if (openType.equals("property")) {
                    // idList comes from getStringArrayListExtra, which returns an ArrayList, so
                    // this cast matches how it was read.
                    intent.putStringArrayListExtra("id_list", (ArrayList<String>) idList);
                    intent.putExtra("name", shopName);
                    intent.putExtra("OpenType", "property");
                }
                startActivity(intent);
                // The agreement screen closes after starting the next one, so going back from
                // settings skips it.
                finish();
                break;
            }

            default :
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_agreement);
        // The id_list, name and type extras are read only when a type extra is present; otherwise
        // openType stays empty.
        if (getIntent().hasExtra("type")) {
            idList = getIntent().getStringArrayListExtra("id_list");
            shopName = getIntent().getStringExtra("name");
            openType = getIntent().getStringExtra("type");
        }
        // Views are bound before the request is sent.
        initViews();
        requestAgreement();
    }

}

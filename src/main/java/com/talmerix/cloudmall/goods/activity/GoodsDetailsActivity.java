/*
 * Fetches one product from the server by id, shows it, and lets the user move on to spec
 * selection. onCreate inflates the layout. initViews binds and sizes the widgets and draws an
 * empty rating bar, and initData posts a request for the id passed as the "GoodsId" extra. The
 * Volley success listener dismisses the progress dialog and, on result "0", hands the "proinfo"
 * object to showGoodsDetails. That method fills the texts, builds one image page and one indicator
 * dot per picture URL, adds spec rows and redraws the rating. Every fill step writes into the view
 * fields set in initViews, so initViews must run before any response arrives.
 */
package com.talmerix.cloudmall.goods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talmerix.cloudmall.activity.CloudMallBaseActivity;
import com.talmerix.cloudmall.goods.adapter.MyViewPagerAdapter;
import com.talmerix.cloudmall.goods.adapter.StandardAdapter;
import com.talmerix.cloudmall.utils.DensityUtils;
import com.talmerix.cloudmall.utils.KeyboardUtils;
import com.talmerix.cloudmall.utils.LogUtils;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.talmerix.cloudmall.vo.GoodsStandardVo;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：商品详情展示
 */
@SuppressLint("NewApi")
public class GoodsDetailsActivity extends CloudMallBaseActivity implements
		OnClickListener {

	/**
	 * Product id from the launching intent; when it is empty, no request is sent.
	 */
	String goodsId;
	GoodsVo goodsVo = null;
	/**
	 * One ImageView per picture page, each tagged with its URL; the list is reused and cleared on
	 * each setup.
	 */
	ArrayList<View> pageViews;
	RadioGroup optionGroup;
	ViewPager viewPager;

	TextView priceText;
	TextView marketPriceText;
	TextView collectText;
	TextView goodsNoText;
	TextView freightText;
	TextView salesText;
	TextView typeText;
	TextView statusText;
	TextView detailsLabel;
	WebView detailsWebView;
	RatingBar evalBar;
	LinearLayout standardLayout;
	StandardAdapter goodsAdapter = null;
	ArrayList<GoodsStandardVo> standardList;
	/**
	 * Attribute groups passed, with standardAttrMap, to SelectStandardActivity; the spec button
	 * opens that screen only when this list is non-empty.
	 */
	ArrayList<HashMap<String, Object>> standardAttrList = new ArrayList<HashMap<String, Object>>();
	HashMap<String, String> standardAttrMap;
	
	Html.ImageGetter imgGetter = new GoodsImageGetter(this);

	/**
	 * 用星星图片生成评分条的图层Drawable
	 */
	private Drawable buildStarDrawable(Bitmap bitmap[]) {
		// Layer ids that RatingBar looks up in its progress drawable: index 0 is the background, 1
		// the secondary progress and 2 the progress.
		int level[] = { android.R.id.background, android.R.id.secondaryProgress, android.R.id.progress, };
		// Eight corner radii, an x and a y for each corner, all 5 px, so every layer gets rounded
		// corners.
		float[] toRectF = { 5, 5, 5, 5, 5, 5, 5, 5 };
		Drawable layer[] = new Drawable[3];

		for (int i = 0; i < 3; i++) {
			ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(toRectF,
					null, null));
			// REPEAT tiles one star bitmap across the width, so a wide layer shows a row of stars;
			// CLAMP stops tiling in the vertical direction.
			BitmapShader shader = new BitmapShader(bitmap[i], Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			shape.getPaint().setShader(shader);
			
			// Clipping from the left lets a progress layer show only the filled fraction, e.g. 3.5
			// of 5 stars reveals the left 70% of the row.
			ClipDrawable clip = new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			// The background stays unclipped, so the empty stars always show behind the filled
			// ones.
			if(i==0){
				layer[i] = shape;
			} else {
				layer[i] = clip;
			}
		}
		LayerDrawable layerDrawable = new LayerDrawable(layer);
		for (int i = 0; i < 3; i++) {
			// setId binds each layer index to the id RatingBar searches for, so it can find the
			// layer to clip by progress.
			layerDrawable.setId(i, level[i]);
		}
		return layerDrawable;
	}

	private void setupImagePages(JSONArray picMores) {
		// A null picture list leaves the pager and the dots untouched.
		if (picMores != null) {
			if (pageViews == null) {
				pageViews = new ArrayList<View>();
			}
			// Clearing drops the pages of an earlier call before the new URLs are added.
			pageViews.clear();
			for (int i = 0; i < picMores.length(); i++) {
				ImageView imgView = new ImageView(this);
				// Only the URL is stored, as the view's tag; no image is loaded here.
				imgView.setTag(picMores.optString(i));
				pageViews.add(imgView);
				
				RadioButton option =  (RadioButton) getLayoutInflater().inflate(R.layout.radio_option, null);;
				// Each dot is a square whose side is the pixel size DensityUtils returns for 10; a
				// quarter of that side is the margin on each side.
				int optionWidth = DensityUtils.dip2px(context, 10);  
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(optionWidth,optionWidth);  
                // The dot's id equals its page index, which lets check(0) below and
                // check(position) in the page listener select the matching dot.
                option.setId(i);  
                params.leftMargin = optionWidth/4;  
                params.rightMargin = optionWidth/4; 
                option.setLayoutParams(params);
                //单选按钮填装数据 
                optionGroup.addView(option);
			}
			// An empty array yields no pages, so neither the adapter nor the page listener is set.
			if(pageViews == null || pageViews.size()==0){
				return;
			}
			viewPager.setAdapter(new MyViewPagerAdapter(pageViews));
			viewPager.setCurrentItem(0);
			optionGroup.check(0);
			
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		}
	}
	
	/**
	 * Keeps the indicator dots in step with the pager: only page selection is handled, and scroll
	 * events are ignored.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float postionOffset,
				int postionOffsetPx) {
		}

		@Override
		public void onPageSelected(int position) {
			// Looks up the rb_option group again and checks the dot whose id equals the selected
			// page index.
			RadioGroup optionGroup = (RadioGroup) GoodsDetailsActivity.this
					.findViewById(R.id.rb_option);
			optionGroup.check(position);
		}
	}

	private Response.Listener<JSONObject> createDetailsListener() {
		return new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogUtils.log(response.toString());
				// The dialog is dismissed first, so it closes whether or not the server reports
				// success.
				dismissProgressDialog();
				// A server result of "0" means success; any other value shows the server's
				// "message" text as a toast.
				if ("0".equals(response.optString("result"))) {
					JSONObject proinfo = response.optJSONObject("proinfo");
					showGoodsDetails(proinfo);
				} else {
					ToastUtils.show(context, response.optString("message"));
				}
			}
		};
	}
	
	/**
	 * Rebuilds the bar from the star_empty and star_full images scaled to starSize pixels, then
	 * applies the max, step and rating in that order.
	 */
	public void initRatingBar(RatingBar ratingBar,float stepSize, float rating, int numStars, int starSize){
		Bitmap bitmapBg = BitmapFactory.decodeResource(getResources(), R.drawable.star_empty);
		Bitmap bitmapSc =  BitmapFactory.decodeResource(getResources(), R.drawable.star_full);
		Bitmap bitmaps[]=new Bitmap[3];
		// extractThumbnail center-crops and scales each image to starSize x starSize, which
		// becomes the tile width the shader repeats.
		bitmaps[0] = ThumbnailUtils.extractThumbnail(bitmapBg, starSize, starSize);
		// The secondary progress reuses the empty star, so only the primary progress layer looks
		// filled.
		bitmaps[1] = bitmaps[0];
		bitmaps[2] = ThumbnailUtils.extractThumbnail(bitmapSc, starSize, starSize);
		Drawable fiveStarDrawable = buildStarDrawable(bitmaps);
		// The width is always five tiles, whatever numStars is; e.g. a starSize of 60 gives a 300
		// x 60 px bar.
		LinearLayout.LayoutParams evalLayoutParams = new LinearLayout.LayoutParams(starSize * 5, starSize);
		ratingBar.setLayoutParams(evalLayoutParams);
		ratingBar.setProgressDrawable(fiveStarDrawable);
		ratingBar.setMax(numStars);
		ratingBar.setStepSize(stepSize);
		ratingBar.setRating(rating);
	}
	
	/**
	 * Posts {"pid": pid} as a JSON body to the product-show endpoint and shows a progress dialog
	 * until the response listener dismisses it.
	 */
	public void requestGoodsDetails(String pid) {
		// The base URL comes from KeyboardUtils.getServerUrl; the module and the action go in the
		// query string.
		String urlStr = KeyboardUtils.getServerUrl(this) + "/apkInterface.php?m=product";
		urlStr = urlStr + "&s=admin_product_show";
		showProgressDialog(this);
		JSONObject params = new JSONObject();
		try {
			params.put("pid", pid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.log("请求条件", "URL:" + urlStr + ",param:" + params.toString());
		JsonObjectRequest menuReq = new JsonObjectRequest(Request.Method.POST,
				urlStr, params, createDetailsListener(), createErrorListener());
		// addRequest from the base activity queues the request; results arrive through
		// createDetailsListener or createErrorListener.
		addRequest(menuReq);
	}

	/**
	 * Fills every section from the "proinfo" object; a null object changes nothing.
	 */
	public void showGoodsDetails(JSONObject proInfo) {
		if (proInfo != null) {
			JSONArray picMores = proInfo.optJSONArray("pic_more");
			setupImagePages(picMores);
			priceText.setText("￥" + proInfo.optString("price"));
			marketPriceText.setText("原价" + proInfo.optString("market_price"));
			// The collect count falls back to "0" when the field is empty or is the text "null",
			// which optString returns for a JSON null.
			String collectnum = "0";
			if (!TextUtils.isEmpty(proInfo.optString("collectnum"))
					&& !"null".equals(proInfo.optString("collectnum"))) {
				collectnum = proInfo.optString("collectnum");
			}
			collectText.setText(collectnum);

			goodsNoText.setText(proInfo.optString("id"));
			freightText.setText(proInfo.optString("freight_type"));
			salesText.setText(proInfo.optString("sales"));
			typeText.setText(proInfo.optString("type"));
			// Only "1" counts as on shelf; any other value, including a missing one, shows off
			// shelf.
			if ("1".equals(proInfo.optString("is_shelves"))) {
				statusText.setText("已上架");
			} else {
				statusText.setText("已下架");
			}

			String detail = proInfo.optString("detail");
			// A detail that contains HTML tags is rendered in the WebView under a bare label;
			// plain text is appended to the label, and the WebView is hidden.
			if (StringUtils.containsHtmlTag(detail)) {
				detailsLabel.setText("商品详情:");
				detailsWebView.loadDataWithBaseURL(null,
						proInfo.optString("detail"), "text/html", "UTF-8", null);
				detailsWebView.setVisibility(View.VISIBLE);
			} else {
				detailsLabel.setText("商品详情:" + proInfo.optString("detail"));
				detailsWebView.setVisibility(View.GONE);
			}
			
			// Each non-null object in "setmeal" becomes one label/value row; an empty or missing
			// array hides the whole spec section.
			JSONArray meals = proInfo.optJSONArray("setmeal");
			if(meals != null && meals.length()>0){
				standardLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < meals.length(); i++) {
					JSONObject meal = meals.optJSONObject(i);
					if (meal != null) {
						View standardView = getLayoutInflater().inflate(
								R.layout.item_goods_standard, null);
						TextView type = (TextView)standardView.findViewById(R.id.tv_standard_label);
						TextView mealText = (TextView)standardView.findViewById(R.id.tv_standard_value);
						
						String typeStr = meal.optString("type");
						if(typeStr != null){
							// Pads labels with ideographic spaces (U+3000) so short labels line up
							// with four-character ones: "AB" becomes "A", two spaces and "B", and
							// a three-character label gets one trailing space.
							if(typeStr.length() == 2){
								typeStr = typeStr.charAt(0)+"\u3000\u3000"+typeStr.charAt(1);
							} else if(typeStr.length() == 3){
								typeStr = typeStr+"\u3000";
							}
						}
						type.setText(typeStr+":");
						mealText.setText(meal.optString("meal"));
						standardLayout.addView(standardView);
					}
				}
			} else {
				standardLayout.setVisibility(View.GONE);
			}
			
			int starSize = DensityUtils.dip2px(this, 30);
			float goodbad = 0F;
			// Only values accepted as an integer or a number are parsed; anything else leaves the
			// rating at 0.
			if(StringUtils.isInteger(proInfo.optString("goodbad")) ||
					StringUtils.isNumber(proInfo.optString("goodbad"))){
				goodbad = Float.parseFloat(proInfo.optString("goodbad"));
			}
			// A step of 0.1 lets a rating such as 4.3 fill part of a star.
			initRatingBar(evalBar,0.1F, goodbad, 5, starSize);
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		TextView headView = (TextView) findViewById(R.id.tv_title);
		headView.setText("商品详情");

		ImageButton leftBtn = (ImageButton) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);

		// screen[0] is used for both height and width, which makes the image pager square.
		viewPager = (ViewPager) findViewById(R.id.vp_image_list);
		int[] screen = KeyboardUtils.getScreenSize(this);
		ViewGroup.LayoutParams flp = viewPager.getLayoutParams();
		flp.height = screen[0];
		flp.width = screen[0];
		viewPager.setLayoutParams(flp);
		priceText = (TextView) findViewById(R.id.tv_goods_price);
		marketPriceText = (TextView) findViewById(R.id.tv_goods_market_price);
		// Strike-through marks the market price as the crossed-out original price.
		marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		collectText = (TextView) findViewById(R.id.tv_goods_collect);
		goodsNoText = (TextView) findViewById(R.id.tv_goods_no);
		freightText = (TextView) findViewById(R.id.tv_goods_freight);
		salesText = (TextView) findViewById(R.id.tv_goods_sales_volume);
		typeText = (TextView) findViewById(R.id.tv_goods_type);
		statusText = (TextView) findViewById(R.id.tv_goods_status);
		detailsLabel = (TextView) findViewById(R.id.tv_goods_details);
		detailsWebView = (WebView) findViewById(R.id.wv_goods_details);
		
		evalBar = (RatingBar) findViewById(R.id.rb_goods_eval);
		int starSize = DensityUtils.dip2px(this, 30);
		// Draws an empty five-star bar, so the widget has its custom look before any data arrives.
		initRatingBar(evalBar, 0.1F, 0, 5, starSize);
		standardLayout = (LinearLayout)findViewById(R.id.ll_goods_standard);
		optionGroup = (RadioGroup) findViewById(R.id.rb_option);
		// A background alpha of 100 out of 255, plus a view alpha of 0.3, dims the dot strip over
		// the images.
		optionGroup.getBackground().setAlpha(100);
		optionGroup.setAlpha(0.3f);
	}

	@Override
	protected void initData() {
		goodsId = getIntent().getStringExtra("GoodsId");
		standardList = new ArrayList<GoodsStandardVo>();
		goodsAdapter = new StandardAdapter(this, standardList, false);
		// When "GoodsId" is missing or empty, the screen keeps only its initial views and no
		// progress dialog appears.
		if (!TextUtils.isEmpty(goodsId)) {
			requestGoodsDetails(goodsId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View clickView) {
		// btn_left closes the screen; btn_goods_standard opens spec selection with request code
		// 1002.
		switch (clickView.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_goods_standard:
			if(standardAttrList != null && standardAttrList.size() != 0){
				Intent intent = new Intent(this,SelectStandardActivity.class);
				// This raw list puts the attribute groups at index 0 and the selected-value map at
				// index 1, the order in which SelectStandardActivity's initData reads them.
				ArrayList standardList = new ArrayList();
				standardList.add(standardAttrList);
				standardList.add(standardAttrMap);
				intent.putParcelableArrayListExtra("standardAttrList", standardList);
				startActivityForResult(intent, 1002);
			} else {
				ToastUtils.show(this, "请先选择分类!");
			}
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews runs after setContentView so that findViewById finds the widgets, and before
		// initData so the response handlers have views to fill.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_details);
		initViews();
		initData();
	}

}

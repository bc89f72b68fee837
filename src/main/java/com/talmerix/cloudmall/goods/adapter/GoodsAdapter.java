/*
 * Binds goods records to list rows that show picture, price, stock, title, intro and on-sale
 * status, and turns taps into GoodsActionListener calls. getView inflates a row once, wires its
 * three buttons to this adapter and keeps a GoodsViewHolder in the row tag. Every bind then stores
 * the current record under R.id.goods_vo on the row and on its buttons. onClick reads that record
 * back and routes by view id, so the listener gets the record shown at the moment of the tap even
 * after a row is recycled.
 */
package com.talmerix.cloudmall.goods.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.zhjl.ling.cloudmall.R;

import java.util.List;

public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {

	List<GoodsVo> goodsList;
	Context context;
	
	/**
	 * Optional; while it is null, onClick does nothing.
	 */
	GoodsActionListener goodsListener;
	
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    //所有图片都使用这个参数
    private DisplayImageOptions displayOptions;
	
	public GoodsAdapter(Context context, List<GoodsVo> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
		
		// One option set serves every row: a loading drawable while fetching, the logo for an
		// empty or failed address, the old bitmap cleared before each load, disc caching, exact
		// scaling, RGB_565 at two bytes per pixel instead of four for ARGB_8888, and a 300 ms
		// fade-in.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.progress_loading)
        .showImageForEmptyUri(R.drawable.logo)
        .showImageOnFail(R.drawable.logo)
        .resetViewBeforeLoading(true)
        .cacheOnDisc(true)
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .displayer(new FadeInBitmapDisplayer(300))//淡入
        .build();
	}
	
	public GoodsVo getGoods(int position) {
		return goodsList.get(position);
	}
	
	public void setGoodsListener(GoodsActionListener goodsListener) {
		this.goodsListener = goodsListener;
	}
	
	public void setGoodsList(List<GoodsVo> goodsList) {
		this.goodsList = goodsList;
	}
	
	@Override
	public int getCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return getGoods(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
			
			holder.pictureView = (ImageView) convertView.findViewById(R.id.iv_goods_picture);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.inventoryText = (TextView) convertView.findViewById(R.id.tv_goods_inventory);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.introText = (TextView) convertView.findViewById(R.id.tv_goods_intr);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_goods_status);
			
			holder.removeButton = (Button) convertView.findViewById(R.id.btn_goods_remove_shelves);
			holder.addButton = (Button) convertView.findViewById(R.id.btn_goods_add_shelves);
			holder.editButton = (Button) convertView.findViewById(R.id.btn_goods_edit_shelves);
			// The buttons are wired once per inflated row; the record they act on is refreshed
			// through tags on every bind.
			holder.removeButton.setOnClickListener(this);
			holder.addButton.setOnClickListener(this);
			holder.editButton.setOnClickListener(this);
			
			
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		
		GoodsVo vo = goodsList.get(position);
		String picture = vo.getGoodsPicture();
		// 图片地址未变时不重复加载
		if (StringUtils.isEmptyOrNull(picture) || !picture.equals(holder.pictureView.getTag())) {
			this.imageLoader.displayImage(picture, holder.pictureView, displayOptions);
        } 
		
		// The address is remembered for the next bind's comparison.
		holder.pictureView.setTag(picture);
		holder.priceText.setText("￥"+String.valueOf(vo.getGoodsMarketPrice()));
		holder.inventoryText.setText("x"+String.valueOf(vo.getGoodsInventory()));
		holder.titleText.setText(vo.getGoodsName());
		holder.introText.setText(vo.getGoodsIntro());
		
		
		
		// Status "1" shows the on-sale label; any other value, including null, leaves the label
		// blank.
		if ("1".equals(vo.getGoodsStatus())) {
			holder.statusText.setText("在售中");
		} else {
			holder.statusText.setText("");
		}
		
		// An on-sale item offers only removal; any other status offers add and edit instead.
		if ("1".equals(vo.getGoodsStatus())) {
			holder.removeButton.setVisibility(View.VISIBLE);
			holder.addButton.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.GONE);
		} else {
			holder.removeButton.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.VISIBLE);
		}
		
		// Tags are refreshed on every bind because a recycled row and its buttons still carry the
		// record of their previous position.
		holder.removeButton.setTag(R.id.goods_vo, vo);
		holder.addButton.setTag(R.id.goods_vo, vo);
		holder.editButton.setTag(R.id.goods_vo, vo);
		// The row itself is tagged as well, so a plain row tap reaches onClick's default branch
		// with the same record.
		convertView.setTag(R.id.goods_vo, vo);
		convertView.setOnLongClickListener(longClickListener);
		convertView.setOnClickListener(this);
		return convertView;
	}
	
	/**
	 * Shared long-press handler; it returns false, so a long press is not consumed.
	 */
	View.OnLongClickListener longClickListener = new GoodsLongClickListener(this);
	
	@Override
	public void onClick(View v) {
		GoodsVo vo = null;
		// The plain tag is tried first. On rows it holds the GoodsViewHolder, so the lookup falls
		// through to the R.id.goods_vo key.
		if (v.getTag() != null && v.getTag() instanceof GoodsVo) {
			vo = (GoodsVo) v.getTag();
		} else if (v.getTag(R.id.goods_vo) != null && v.getTag(R.id.goods_vo) instanceof GoodsVo) {
			vo = (GoodsVo) v.getTag(R.id.goods_vo);
		}
		
		if (vo != null && goodsListener != null) {
			// Button ids pick the action; any other view, such as the row itself, counts as a
			// plain goods click.
			switch(v.getId()) {
				case R.id.btn_goods_remove_shelves:
					goodsListener.onGoodsRemove(vo);
					break;
				case R.id.btn_goods_add_shelves:
					goodsListener.onGoodsAdd(vo);
					break;
				case R.id.btn_goods_edit_shelves:
					goodsListener.onGoodsEdit(vo);
					break;
				default:
					goodsListener.onGoodsClick(vo);
					break;
			}
		}
	}
	
	
}

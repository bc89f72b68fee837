/*
 * Fills WaitReceiptOrderdetail's screen from the awaiting-receipt order detail reply. On result
 * "0" the response is parsed into detailsVo and checked against any order data passed in the
 * launching intent. Each non-empty field is then written with its label into the matching view,
 * and a new goods adapter is set. Result "2" shows a status-changed toast and closes the screen,
 * while "1" or no result does nothing.
 */
package com.talmerix.cloudmall.order;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

class WaitReceiptDetailListener implements Response.Listener<JSONObject> {
	
	final WaitReceiptOrderdetail activity;
	
	WaitReceiptDetailListener(WaitReceiptOrderdetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----待收货详情：----"+ response.toString());
		try {
			if (response.has("result") && "0".equals(response.getString("result"))) {
				activity.detailsVo = OrderJsonParser.parseWaitDeliveryDetails(response);
				// When the screen was opened with orderData JSON, the order counts as unchanged
				// only if message_type is "1", status is "3" and the freshly parsed order status
				// is also "3". Any mismatch toasts that the status changed and finishes the
				// activity.
				String orderDataStr = activity.getIntent().getStringExtra("orderData");
				String detailStatus ="";
				// If getOrderStatus returns null, detailStatus stays "" and cannot equal "3", so a
				// screen opened with orderData is closed.
				if(activity.detailsVo.getOrderStatus()!=null ){
					detailStatus = activity.detailsVo.getOrderStatus().toString();
				}
				if(orderDataStr!=null){
					JSONObject jsonObject = new JSONObject(orderDataStr);
					String status = jsonObject.optString("status");
					String messageType = jsonObject.optString("message_type");
					if("1".equals(messageType) && "3".equals(status) && "3".equals(detailStatus)){
					}else{
							ToastUtils.show(activity.context, "该订单状态已改变");
							// finish only schedules the close, so the rest of this branch still
							// runs and fills the views.
							activity.finish();
					}
				}
				activity.setPassText.setText("待收货订单");
				 
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getBuyer())) {
					activity.orderSource.setText("来自买家("+activity.detailsVo.getBuyer()+")"+"的订单");
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getOrderId())) {
					activity.orderId.setText("订单编号："+ activity.detailsVo.getOrderId());
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getStatus())) {
					activity.orderStatus.setText("订单状态："+ activity.detailsVo.getStatus());
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getCreateTime())) {
					activity.createTime.setText("下单时间："+ activity.detailsVo.getCreateTime());
				}
				
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getCreateTime())) {
					activity.createTime1.setText("下单时间："+ activity.detailsVo.getCreateTime());
				}
				
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getPaymentText())) {
					activity.payStatus.setText("支付方式："+ activity.detailsVo.getPaymentText());
				}
				
				if(!StringUtils.isEmptyOrNull(activity.detailsVo.getConsigneeAddress())){
					activity.infoText.setText("收货地址："+activity.detailsVo.getConsigneeAddress());
				}
				
				// Invoice details show only when isInvoice is "1", and "0" hides the invoice
				// section. Any other non-empty value leaves the section's visibility and text as
				// they were.
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getIsInvoice())){
					if ("0".equals(activity.detailsVo.getIsInvoice())) {
						activity.invoiceLayout.setVisibility(View.GONE);
						activity.needInvoice.setText("是否需要发票：否");
					}else if ("1".equals(activity.detailsVo.getIsInvoice())) {
						activity.invoiceLayout.setVisibility(View.VISIBLE);
						activity.needInvoice.setText("是否需要发票：是");
						if (!StringUtils.isEmptyOrNull(activity.detailsVo.getInvoiceTitle())) {
							activity.invoiceTitle.setText("发票抬头："+ activity.detailsVo.getInvoiceTitle());
						}
						if (!StringUtils.isEmptyOrNull(activity.detailsVo.getInvoiceCon())) {
							activity.invoiceContent.setText("发票内容："+ activity.detailsVo.getInvoiceCon());
						}
					}
				}
				
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getConsignee())) {
					activity.contacterName.setText("收货人姓名："+ activity.detailsVo.getConsignee());
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getConsigneeMobile())) {
					activity.contactMobile.setText("联系方式："+ activity.detailsVo.getConsigneeMobile());
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getDes())) {
					activity.orderComment.setText("订单备注：" + activity.detailsVo.getDes());
				}

				if(activity.detailsVo.getLogisticsPrice() != null && !"".equals(activity.detailsVo.getLogisticsPrice())){
					activity.logisticsPrice.setText("￥"+activity.detailsVo.getLogisticsPrice().toString());
				}
				
				if(activity.detailsVo.getTotalPrice() != null && !"".equals(activity.detailsVo.getTotalPrice())){
					activity.totalPrice.setText("￥"+activity.detailsVo.getTotalPrice().toString());
				}
				
				// A new adapter is built from each successful reply, so the goods list follows the
				// latest detailsVo.
				WaitReceiptGoodsAdapter goodsAdapter = new WaitReceiptGoodsAdapter(activity, activity.detailsVo);
				activity.goodsListView.setAdapter(goodsAdapter);
				activity.statusDescribe.setVisibility(View.GONE);
			}else if(!response.has("result")||(response.has("result") && "1".equals(response.getString("result")))){}
			else if(response.has("result") && "2".equals(response.getString("result"))){
				ToastUtils.show(activity.context, "订单状态以改变");
				activity.finish();
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
	
}

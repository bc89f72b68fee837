/*
 * Volley success callback for the completed-order detail screen. On a result of "0" it parses the
 * response with OrderJsonParser into the activity's deliveryDetails, then copies each non-empty
 * field into the activity's text views behind a Chinese label. It also sets the invoice section
 * from the isInvoice flag, attaches an OrderGoodsAdapter over the parsed details to the goods
 * list, and shows or hides the send button from the launching intent's TYPE extra. A JSONException
 * is printed, and views already filled keep their text.
 */
package com.talmerix.cloudmall.openshop;

import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FinishOrderDetailListener implements Response.Listener<JSONObject> {

	final FinishOrderdetail activity;

	FinishOrderDetailListener(FinishOrderdetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		System.out.println("----待收货详情：--successListener----" + response.toString());
		// 接受返回信息
		try {
			if (response.has("result")) {
				// Only a result of "0" fills the screen; any other result leaves every view
				// unchanged.
				if ("0".equals(response.getString("result"))) {
					// The parsed details stay on the activity, and the OrderGoodsAdapter built
					// below reads its product list from them.
					activity.deliveryDetails = OrderJsonParser.parseWaitDeliveryDetails(response);
					activity.passText.setText("已完成订单");
					// Each field is written only when StringUtils.isEmptyOrNull rejects it, so an
					// empty field leaves the view's existing text in place.
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getBuyer())) {
						activity.orderSource.setText("来自买家(" + activity.deliveryDetails.getBuyer() + ")的订单");
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getOrderId())) {
						activity.orderId.setText("订单编号：" + activity.deliveryDetails.getOrderId());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getStatus())) {
						activity.orderStatus.setText("订单状态：" + activity.deliveryDetails.getStatus());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getCreateTime())) {
						activity.createTime.setText("下单时间：" + activity.deliveryDetails.getCreateTime());
					}
					// createTime1 receives the same order-time text as createTime, so both views
					// show it.
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getCreateTime())) {
						activity.createTime1.setText("下单时间：" + activity.deliveryDetails.getCreateTime());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getPaymentText())) {
						activity.payStatus.setText("支付方式：" + activity.deliveryDetails.getPaymentText());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getConsigneeAddress())) {
						activity.tvExtra.setText("收货地址：" + activity.deliveryDetails.getConsigneeAddress());
					}
					// An isInvoice of "0" hides the invoice block and "1" shows it and fills title
					// and content; any other non-empty value leaves the block's visibility as it
					// was.
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getIsInvoice())) {
						if ("0".equals(activity.deliveryDetails.getIsInvoice())) {
							activity.invoiceLayout.setVisibility(View.GONE);
							activity.needInvoice.setText("是否需要发票：否");
						} else if ("1".equals(activity.deliveryDetails.getIsInvoice())) {
							activity.invoiceLayout.setVisibility(View.VISIBLE);
							activity.needInvoice.setText("是否需要发票：是");
							if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getInvoiceTitle())) {
								activity.invoiceTitle.setText("发票抬头：" + activity.deliveryDetails.getInvoiceTitle());
							}
							if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getInvoiceCon())) {
								activity.invoiceContent.setText("发票内容：" + activity.deliveryDetails.getInvoiceCon());
							}
						}
					}
					// 收货人姓名
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getConsignee())) {
						activity.contacterName.setText("收货人姓名：" + activity.deliveryDetails.getConsignee());
					}
					// 联系方式
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getConsigneeMobile())) {
						activity.contactMobile.setText("联系方式：" + activity.deliveryDetails.getConsigneeMobile());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getDes())) {
						activity.orderComment.setText("订单备注：" + activity.deliveryDetails.getDes());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getLogisticsPrice())) {
						// Prices get a yuan-sign prefix, so a logistics price of 12.50 shows as
						// ￥12.50.
						activity.logisticsPrice.setText("￥" + activity.deliveryDetails.getLogisticsPrice().toString());
					}
					if (!StringUtils.isEmptyOrNull(activity.deliveryDetails.getTotalPrice())) {
						activity.totalPrice.setText("￥" + activity.deliveryDetails.getTotalPrice().toString());
					}
					// A new adapter is built on every successful response, replacing whatever the
					// goods list showed before.
					OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity, activity.deliveryDetails);
					activity.goodsList.setAdapter(adapter);
					activity.statusDescribe.setText("买家已确认收获");
					// The send button is hidden only when the TYPE extra equals "not_pay"; a
					// missing extra shows it.
					if ("not_pay".equals(activity.getIntent().getStringExtra("TYPE"))) {
						activity.sendOrderButton.setVisibility(View.GONE);
					} else {
						activity.sendOrderButton.setVisibility(View.VISIBLE);
					}
				} else if (response.has("result")) {
					if ("1".equals(response.getString("result"))) {

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

/*
 * Fills WaitDeliveryOrderdetail from the order detail reply. On result "0", OrderJsonParser parses
 * the reply into the activity's detailsVo, which is then checked against any orderData JSON passed
 * in the launching intent. Each label is set from its field, skipping empty ones, and the product
 * list gets a new WaitDeliveryProductAdapter. Result "1" toasts the server message, while "2"
 * toasts and closes the screen.
 */
package com.talmerix.cloudmall.order;

import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 待发货订单详情 success监听
 */
class WaitDeliveryDetailResponseListener implements Response.Listener {

	/**
	 * WaitDeliveryOrderdetail
	 */
	final WaitDeliveryOrderdetail activity;

	/**
	 * @param activity 当前activity
	 */
	WaitDeliveryDetailResponseListener(WaitDeliveryOrderdetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	public void handleResponse(JSONObject response) {
		try {
			System.out.println("---待发货详情： ---" + response);
			if (response.has("result")
					&& "0".equals(response.getString("result"))) {
				// 将JSON数据封装到VO对象
				activity.detailsVo = OrderJsonParser
						.parseWaitDeliveryDetails(response);
				// orderData is JSON text handed over by the previous screen. When it is absent,
				// the status check below is skipped entirely.
				String waitDeliveryNum = activity.getIntent().getStringExtra(
						"orderData");
				// The parsed status stays empty when getOrderStatus is null, which the check below
				// treats as a status other than "2".
				String status = "";
				if (activity.detailsVo.getOrderStatus() != null) {
					status = activity.detailsVo.getOrderStatus()
							.toString();
				}
				if (waitDeliveryNum != null) {
					// If orderData is not valid JSON, the exception jumps past all the view
					// filling below to the catch block.
					JSONObject orderData = new JSONObject(
							waitDeliveryNum);
					String orderStatus = orderData.optString("status");
					// The screen stays open only when the passed data has message_type "1" and
					// status "2" and the freshly parsed status is also "2". For example, a passed
					// status "2" with a parsed status "3" toasts and finishes. finish only
					// schedules the close, so the views below are still filled.
					if ("1".equals(orderData.optString("message_type"))
							&& "2".equals(orderStatus)) {
						if (!"2".equals(status)) {
							ToastUtils.show(
									activity.context, "该订单状态已改变");
							activity.finish();
						}
					} else {
						ToastUtils.show(activity.context,
								"该订单状态已改变");
						activity.finish();
					}
				}

				activity.sendOrderButton
						.setVisibility(View.VISIBLE);
				// isLock must be set before a reply arrives, since equals is called on it. When it
				// is "true", the send button is made non-clickable and given the next_selector
				// background.
				if (activity.isLock.equals("true")) {
					activity.sendOrderButton
							.setClickable(false);
					activity.sendOrderButton
							.setBackgroundResource(R.drawable.next_selector);
				}

				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getBuyer())) {
					activity.orderSource.setText("来自买家("
							+ activity.detailsVo.getBuyer()
							+ ")的订单");
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getOrderId())) {
					activity.orderId.setText("订单编号："
							+ activity.detailsVo.getOrderId());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getStatus())) {
					activity.orderStatus.setText("订单状态："
							+ activity.detailsVo.getStatus());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getCreateTime())) {
					activity.createTime.setText("下单时间："
							+ activity.detailsVo.getCreateTime());
				}
				// The creation time is written to a second label as well, with the same text.
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getCreateTime())) {
					activity.createTime1.setText("下单时间："
							+ activity.detailsVo.getCreateTime());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getPaymentText())) {
					activity.payStatus.setText("支付方式："
							+ activity.detailsVo.getPaymentText());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getConsigneeAddress())) {
					activity.infoText.setText("收货地址："
							+ activity.detailsVo.getConsigneeAddress());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getIsInvoice())) {
					// An invoice flag of "0" hides the invoice section and "1" shows it with title
					// and content. Any other non-empty value leaves the section and the
					// need-invoice label as they were.
					if ("0".equals(activity.detailsVo.getIsInvoice())) {
						activity.invoiceLayout
								.setVisibility(View.GONE);
						activity.needInvoice
								.setText("是否需要发票：" + "否");
					} else {
						if ("1".equals(activity.detailsVo
								.getIsInvoice())) {
							activity.invoiceLayout
									.setVisibility(View.VISIBLE);
							activity.needInvoice
									.setText("是否需要发票：" + "是");
							if (!StringUtils.isEmptyOrNull(activity.detailsVo
									.getInvoiceTitle())) {
								activity.invoiceTitle.setText("发票抬头："
										+ activity.detailsVo
												.getInvoiceTitle());
							}
							if (!StringUtils.isEmptyOrNull(activity.detailsVo
									.getInvoiceCon())) {
								activity.invoiceContent.setText("发票内容："
										+ activity.detailsVo.getInvoiceCon());
							}
						}
					}
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getConsignee())) {
					activity.contacterName.setText("收货人姓名："
							+ activity.detailsVo
									.getConsignee());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getConsigneeMobile())) {
					activity.contactMobile.setText("联系方式："
							+ activity.detailsVo
									.getConsigneeMobile());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo.getDes())) {
					activity.orderComment.setText("订单备注："
							+ activity.detailsVo.getDes());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getLogisticsPrice())) {
					// Prices are shown with a "￥" prefix, so "8.00" reads "￥8.00".
					activity.logisticsPrice.setText("￥"
							+ activity.detailsVo
									.getLogisticsPrice()
									.toString());
				}
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getTotalPrice())) {
					activity.totalPrice.setText("￥"
							+ activity.detailsVo.getTotalPrice()
									.toString());
				}
				// A new adapter is built on every successful reply, taking the product list from
				// the freshly parsed detailsVo.
				WaitDeliveryProductAdapter waitDeliveryProductAdapter = new WaitDeliveryProductAdapter(
						activity, activity.detailsVo);
				activity.goodsListView.setAdapter(waitDeliveryProductAdapter);
				if (!StringUtils.isEmptyOrNull(activity.detailsVo
						.getEndday())
						&& !StringUtils.isEmptyOrNull(activity.detailsVo
								.getEndhour())) {
					// The deadline sentence appears only when both day and hour are non-empty. For
					// example, endday "2" and endhour "5" read "您还有2天5小时…".
					activity.statusDescribe.setText("您还有"
							+ activity.detailsVo.getEndday()
							+ "天"
							+ activity.detailsVo
									.getEndhour()
							+ "小时来对订单进行处理，如果您未在该限期内发货，本次订单将自动取消。");
				}
			} else if (response.has("result")
					&& "1".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, response
						.optString("message"));
			} else if (response.has("result")
					&& "2".equals(response.getString("result"))) {
				ToastUtils.show(activity.context, "订单状态以改变");
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

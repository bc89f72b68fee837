/*
 * Volley success handler for the detail request of an unpaid order. On result "0" it parses the
 * JSON into a WaitDeliveryDetailsVo kept on the NoPayOrderdetail activity, then fills that
 * activity's text views, invoice section and goods list and shows its send-order button. On result
 * "2" it shows a toast and closes the activity. A JSONException is only printed, so views already
 * set before it stay as they are.
 */
package com.talmerix.cloudmall.order;

import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.StringUtils;
import com.talmerix.cloudmall.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未付款详情
 * 
 */

class NoPayOrderDetailListener implements Response.Listener<JSONObject> {
	final NoPayOrderdetail	activity;

	NoPayOrderDetailListener(NoPayOrderdetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		showOrderDetail(response);
	}

	public void showOrderDetail(JSONObject object) {
		System.out.println("----未付款详情：----" + object.toString());
		try {
			if (object.has("result") && "0".equals(object.getString("result"))) {
				activity.sendOrderButton.setVisibility(View.VISIBLE);
				// The parsed detail is kept on the activity, and every field below and the
				// NoPayGoodsAdapter read it from there.
				activity.deliveryDetail = OrderJsonParser.parseWaitDeliveryDetails(object);
				// 获得当前Json中的status
				String statusString = activity.getIntent().getStringExtra("orderData");
				String tempStatus = "";
				// A null order status leaves tempStatus empty, which fails the "1" test below and
				// so counts as a changed order.
				if (activity.deliveryDetail.getOrderStatus() != null) {
					tempStatus = activity.deliveryDetail.getOrderStatus().toString();
				}
				if (statusString != null) {
					// orderData is itself a JSON string; if it does not parse, the JSONException
					// skips all remaining view updates.
					JSONObject orderData = new JSONObject(statusString);
					String orderStatus = orderData.optString("status");
					String pushMsg = orderData.optString("message_type");
					// The screen stays only if message_type, the status in orderData and the
					// freshly parsed order status all equal "1"; for example status "1" in
					// orderData but "3" from the server shows the toast and finishes.
					if ((!"1".equals(pushMsg)) || (!"1".equals(orderStatus))
							|| (!"1".equals(tempStatus))) {
						ToastUtils.show(activity.context, "该订单状态已改变");
						// finish() does not leave this method, so the views below are still filled
						// on the closing activity.
						activity.finish();
					}

				}
				activity.setPassText.setText("未付款订单");
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getBuyer())) {
					activity.orderSourceText.setText("来自买家(" + activity.deliveryDetail.getBuyer() + ")的订单");
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getOrderId())) {
					activity.orderIdText.setText("订单编号：" + activity.deliveryDetail.getOrderId());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getStatus())) {
					activity.orderStatusText.setText("订单状态：" + activity.deliveryDetail.getStatus());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getCreateTime())) {
					activity.createTimeText.setText("下单时间：" + activity.deliveryDetail.getCreateTime());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getCreateTime())) {
					activity.createTimeSecondText.setText("下单时间：" + activity.deliveryDetail.getCreateTime());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getPaymentText())) {
					activity.payStatusText.setText("支付方式：" + activity.deliveryDetail.getPaymentText());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getConsigneeAddress())) {
					activity.extraInfoText.setText("收货地址：" + activity.deliveryDetail.getConsigneeAddress());
				}

				// Only "0" and "1" are handled; any other non-empty value leaves the invoice
				// layout and its texts as they were.
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getIsInvoice())) {
					if ("0".equals(activity.deliveryDetail.getIsInvoice())) {
						activity.invoiceLayout.setVisibility(View.GONE);
						activity.needInvoiceText.setText("是否需要发票：否");
					} else if ("1".equals(activity.deliveryDetail.getIsInvoice())) {
						activity.invoiceLayout.setVisibility(View.VISIBLE);
						activity.needInvoiceText.setText("是否需要发票：是");
						if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getInvoiceTitle())) {
							activity.invoiceTitleText.setText("发票抬头：" + activity.deliveryDetail.getInvoiceTitle());
						}
						if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getInvoiceCon())) {
							activity.invoiceContentText.setText("发票内容：" + activity.deliveryDetail.getInvoiceCon());
						}
					}
				}

				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getConsignee())) {
					activity.contacterNameText.setText("收货人姓名：" + activity.deliveryDetail.getConsignee());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getConsigneeMobile())) {
					activity.contactMobileText.setText("联系方式：" + activity.deliveryDetail.getConsigneeMobile());
				}
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getDes())) {
					activity.orderCommentText.setText("订单备注：" + activity.deliveryDetail.getDes());
				}
				// 显示物流及支付金额
				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getLogisticsPrice())) {
					activity.logisticsPriceText.setText("￥" + activity.deliveryDetail.getLogisticsPrice().toString());
				}
				if (activity.deliveryDetail.getTotalPrice() != null && !"".equals(activity.deliveryDetail.getTotalPrice())) {
					activity.totalPriceText.setText("￥" + activity.deliveryDetail.getTotalPrice().toString());
				}
				NoPayGoodsAdapter adapter = new NoPayGoodsAdapter(activity, activity.deliveryDetail);
				activity.goodsListView.setAdapter(adapter);

				if (!StringUtils.isEmptyOrNull(activity.deliveryDetail.getEndday())) {
					// Only endday is checked for emptiness; with endday "2" and endhour "5" the
					// text begins 您还有2天5小时.
					activity.statusDescribeText.setText("您还有" + activity.deliveryDetail.getEndday() + "天" + activity.deliveryDetail.getEndhour() + "小时来对订单进行处理，如果您未在该限期内发货，本次订单将自动取消。");
				}

				// The launching intent's TYPE extra decides this; only "not_pay" acts, and the
				// button was already made visible above.
				if ("not_pay".equals(activity.getIntent().getStringExtra("TYPE"))) {
					activity.sendOrderButton.setVisibility(View.VISIBLE);
				} else if ("wait_receipt".equals(activity.getIntent().getStringExtra("TYPE"))) {

				}

			} else if (object.has("result") && "2".equals(object.getString("result"))) {
				// Result "2" ends the screen after a toast; any other result, or a missing result
				// key, leaves the activity unchanged.
				ToastUtils.show(activity.context, "订单状态以改变");
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

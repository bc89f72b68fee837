/*
 * Volley success handler for a return or refund detail request on RefundAndPriceDetail. On result
 * "0" it parses the same JSON into refund info (payInfo) and order detail, binds the ordered
 * products and the refund history to two list views, then sets labels, visibility and
 * agree/disagree click handlers from the refund status and the TYPE extra ("refund" or "price").
 * On result "1" it shows a toast and closes the activity. Each click handler created here receives
 * this listener and reaches the activity through its activity field.
 */
package com.talmerix.cloudmall.order;

import android.view.View;

import com.android.volley.Response;
import com.talmerix.cloudmall.utils.OrderJsonParser;
import com.talmerix.cloudmall.utils.ToastUtils;
import com.zhjl.ling.cloudmall.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情
 * 
 */

class RefundDetailListener implements Response.Listener<JSONObject> {
	final RefundAndPriceDetail	activity;

	RefundDetailListener(RefundAndPriceDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		showRefundDetail(response);
	}

	public void showRefundDetail(JSONObject object) {
		System.out.println("----退货中/退款中详情：----" + object.toString());
		try {
			if (object.has("result") && "0".equals(object.getString("result"))) {
				// Both parsers read the same response; payInfo supplies refund status, refund
				// detail list and auto-finish time, while orderDetail supplies buyer, order id,
				// status, creation time and payment texts.
				activity.payInfo = OrderJsonParser.parseRefundInfo(object);
				activity.orderDetail = OrderJsonParser.parseOrderDetail(object);
				// productDetail and refundDetails are stored on the activity, and the adapters
				// built from them are attached at once.
				activity.productDetail = activity.orderDetail.getDetailProductVo();

				OrderProductAdapter orderProductAdapter = new OrderProductAdapter(activity, activity.productDetail);
				activity.infoListView.setAdapter(orderProductAdapter);

				activity.refundDetails = activity.payInfo.getRefundDetailList();
				RefundDetailAdapter refundDetailAdapter = new RefundDetailAdapter(activity, activity.refundDetails);
				activity.goodsListView.setAdapter(refundDetailAdapter);

				// This first pass sets visibility by status alone, and the TYPE branches below may
				// change it again; statuses other than "1", "2", "4" and "6" leave all three views
				// as they were.
				if ("1".equals(activity.payInfo.getRefundStatus()) || "2".equals(activity.payInfo.getRefundStatus())) {
					activity.agreeDisagreeLayout.setVisibility(View.VISIBLE);
					activity.currentStatusText.setVisibility(View.VISIBLE);
				} else if ("4".equals(activity.payInfo.getRefundStatus()) || "6".equals(activity.payInfo.getRefundStatus())) {
					activity.agreeDisagreeLayout.setVisibility(View.GONE);
					activity.statusDescribeText.setVisibility(View.GONE);
					activity.currentStatusText.setVisibility(View.GONE);
				}

				// TYPE "refund" uses the return-processing texts; each of statuses 1, 2, 4 and 6
				// fills the same order fields with different headings, and only 1 and 2 install
				// button handlers.
				if ("refund".equals(activity.getIntent().getStringExtra("TYPE"))) {
					if ("1".equals(activity.payInfo.getRefundStatus())) {
						activity.setPassText.setText("退货处理页");
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ")提出的退货申请"); // 订单来源
						activity.orderContentText.setText("申请退货的订单："); // 退货订单
						activity.orderIdText.setText("订单编号：" + activity.orderDetail.getOrderId()); // 订单编号
						activity.orderStatusText.setText("订单状态：" + activity.orderDetail.getStatusText()); // 订单状态
						activity.createTimeText.setText("下单时间：" + activity.orderDetail.getCreateTime()); // 创建时间
						activity.payStatusText.setText("支付方式：" + activity.orderDetail.getPayStatusText()); // 支付方式
						activity.orderGoodText.setText("退货商品："); // 申请退货的商品
						activity.orderInfoText.setText("退货信息："); // 退货信息
						activity.currentStatusText.setText("当前状态为退货状态，等待卖家确认中");
						activity.statusDescribeText.setText("您还有" + activity.payInfo.getAutoFinishTime() + "来对本次退款进行处理，如果您未在该限期内与买家（" + activity.orderDetail.getBuyer() + "）就退货协议达成一致或未拒绝本次退货申请，本次退款将自动达成，进入退货流程。");
						// Status "1" keeps the layout's own button texts and wires
						// ReturnedGoodsClickListener to agree and RefuseReturnClickListener to
						// disagree, both of which start activities for result with request code
						// 10.
						activity.agreeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_red_rounded_single));
						activity.agreeButton.setOnClickListener(new ReturnedGoodsClickListener(RefundDetailListener.this));
						activity.disagreeButton.setOnClickListener(new RefuseReturnClickListener(RefundDetailListener.this));
					} else if ("2".equals(activity.payInfo.getRefundStatus())) {
						activity.setPassText.setText("退货处理页");
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ")提出的退款申请"); // 订单来源
						activity.orderContentText.setText("申请退款的订单："); // 退货订单
						activity.orderIdText.setText("订单编号：" + activity.orderDetail.getOrderId()); // 订单编号
						activity.orderStatusText.setText("订单状态：" + activity.orderDetail.getStatusText()); // 订单状态
						activity.createTimeText.setText("下单时间：" + activity.orderDetail.getCreateTime()); // 创建时间
						activity.payStatusText.setText("支付方式：" + activity.orderDetail.getPayStatusText()); // 支付方式
						activity.orderGoodText.setText("申请退款的商品："); // 申请退货的商品
						activity.orderInfoText.setText("退款信息："); // 退货信息
						activity.currentStatusText.setText("当前状态为退款状态，等待卖家确认中");
						activity.statusDescribeText.setText("您还有" + activity.payInfo.getAutoFinishTime() + "来对本次退款进行处理，如果您未在该限期内与买家（" + activity.orderDetail.getBuyer() + "）就退货协议达成一致或未拒绝本次退货申请，本次退款将自动达成，进入退货流程。");
						// Status "2" relabels both buttons for a refund request and wires
						// AgreeReturnClickListener and RefuseReturnClickListener2 instead.
						activity.agreeDisagreeLayout.setVisibility(View.VISIBLE);
						activity.agreeButton.setText("同意退款申请");
						activity.agreeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_red_rounded_single));
						activity.disagreeButton.setText("不同意退款申请");
						activity.agreeButton.setOnClickListener(new AgreeReturnClickListener(RefundDetailListener.this));
						activity.disagreeButton.setOnClickListener(new RefuseReturnClickListener2(RefundDetailListener.this));
					} else if ("4".equals(activity.payInfo.getRefundStatus())) {
						activity.setPassText.setText("退货处理页");
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ")的退货申请被拒绝"); // 订单来源
						activity.orderContentText.setText("申请退货的订单："); // 退货订单
						activity.orderIdText.setText("订单编号：" + activity.orderDetail.getOrderId()); // 订单编号
						activity.orderStatusText.setText("订单状态：" + activity.orderDetail.getStatusText()); // 订单状态
						activity.createTimeText.setText("下单时间：" + activity.orderDetail.getCreateTime()); // 创建时间
						activity.payStatusText.setText("支付方式：" + activity.orderDetail.getPayStatusText()); // 支付方式
						activity.orderGoodText.setText("退货商品："); // 申请退货的商品
						activity.orderInfoText.setText("退货信息："); // 退货信息
						// Statuses "4" and "6" set no click handlers; their buttons were already
						// hidden by the first pass above.
						activity.statusDescribeText.setVisibility(View.GONE);
					} else if ("6".equals(activity.payInfo.getRefundStatus())) {
						activity.setPassText.setText("退货处理页");
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ")已经申请客服介入"); // 订单来源
						activity.orderContentText.setText("申请退货的订单："); // 退货订单
						activity.orderIdText.setText("订单编号：" + activity.orderDetail.getOrderId()); // 订单编号
						activity.orderStatusText.setText("订单状态：" + activity.orderDetail.getStatusText()); // 订单状态
						activity.createTimeText.setText("下单时间：" + activity.orderDetail.getCreateTime()); // 创建时间
						activity.payStatusText.setText("支付方式：" + activity.orderDetail.getPayStatusText()); // 支付方式
						activity.orderGoodText.setText("退货商品："); // 申请退货的商品
						activity.orderInfoText.setText("退货信息："); // 退货信息
						activity.statusDescribeText.setVisibility(View.GONE);
					}
				} else if ("price".equals(activity.getIntent().getStringExtra("TYPE"))) {
					// TYPE "price" fills the refund texts for every status, then adjusts
					// visibility and the source line for 1, 4 and 6; status "2" keeps the visible
					// buttons from the first pass and gets no source text here.
					activity.setPassText.setText("退款处理页");
					activity.orderContentText.setText("申请退款的订单："); // 退货订单
					activity.orderIdText.setText("订单编号：" + activity.orderDetail.getOrderId()); // 订单编号
					activity.orderStatusText.setText("订单状态：" + activity.orderDetail.getStatusText()); // 订单状态
					activity.createTimeText.setText("下单时间：" + activity.orderDetail.getCreateTime()); // 创建时间
					activity.payStatusText.setText("支付方式：" + activity.orderDetail.getPayStatusText()); // 支付方式
					activity.orderGoodText.setText("退款商品："); // 申请退货的商品
					activity.orderInfoText.setText("退款信息："); // 退货信息
					activity.currentStatusText.setVisibility(View.VISIBLE);
					activity.currentStatusText.setText("当前状态为退款状态，等待卖家确认中");
					activity.statusDescribeText.setText("您还有" + activity.payInfo.getAutoFinishTime() + "来对本次退款进行处理，如果您未在该限期内与买家（" + activity.orderDetail.getBuyer() + "）就退货协议达成一致或未拒绝本次退货申请，本次退款将自动达成，进入退货流程。");

					if ("1".equals(activity.payInfo.getRefundStatus())) {
						activity.agreeDisagreeLayout.setVisibility(View.VISIBLE);
						activity.currentStatusText.setVisibility(View.VISIBLE);
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ")提出的退款申请"); // 订单来源
					} else if ("4".equals(activity.payInfo.getRefundStatus()) || "6".equals(activity.payInfo.getRefundStatus())) {
						activity.agreeDisagreeLayout.setVisibility(View.GONE);
						activity.currentStatusText.setVisibility(View.GONE);
						// Status "6" ends the source line with the customer-service text and "4"
						// with the rejection text; for example buyer "A" with status "4" gives
						// 买家(A)的退款申请被拒绝.
						activity.orderSourceText.setText("买家(" + activity.orderDetail.getBuyer() + ("6".equals(activity.payInfo.getRefundStatus()) ? ")已经申请客服介入" : ")的退款申请被拒绝")); // 订单来源
					}
					activity.agreeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_red_rounded_single));
					activity.disagreeButton.setText("不同意退款申请");
					// The retry handlers are set for every status in this branch, including 4 and
					// 6 where the buttons are hidden.
					activity.disagreeButton.setOnClickListener(new RefuseReturnRetryClickListener(RefundDetailListener.this));
					activity.agreeButton.setText("同意退款申请");
					activity.agreeButton.setOnClickListener(new AgreeReturnRetryClickListener(RefundDetailListener.this));
				}
			} else if (object.has("result") && "1".equals(object.getString("result"))) {
				// Result "1" closes the screen after a toast; any other non-zero result is
				// ignored.
				ToastUtils.show(activity.context, "订单状态以改变");
				activity.finish();
			}
		} catch (JSONException e) {
			// A JSONException is only printed; views already set before it stay as they are.
			e.printStackTrace();
		}
	}
}

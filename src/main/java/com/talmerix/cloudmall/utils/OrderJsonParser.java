/*
 * Static helpers that parse order, refund and login replies into value objects. Each method
 * creates its result first and reads fields inside a try that prints and swallows any exception. A
 * missing nested object or array therefore ends parsing early, and the partly filled result is
 * still returned. parseLoadInfo writes into the shared LoadInfoVo singleton, which
 * JsonVoParser.parseGoodsList later reads for the shop id.
 */
package com.talmerix.cloudmall.utils;

import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.NoPayInfo;
import com.talmerix.cloudmall.vo.OrderDetailProductVo;
import com.talmerix.cloudmall.vo.OrderDetailVo;
import com.talmerix.cloudmall.vo.ProInfoVo;
import com.talmerix.cloudmall.vo.RefundAddress;
import com.talmerix.cloudmall.vo.RefundDetail;
import com.talmerix.cloudmall.vo.RefundLogistics;
import com.talmerix.cloudmall.vo.WaitDeliveryDetailsVo;
import com.talmerix.cloudmall.vo.WaitDeliveryVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderJsonParser {
	/**
	 * Returns one WaitDeliveryVo per list entry, each holding its product array as
	 * OrderDetailProductVo objects. If list is absent, the length call throws and the caught
	 * exception leaves the result empty. An order without product ends the loop, and the orders
	 * already added are kept.
	 */
	public static ArrayList<WaitDeliveryVo> parseWaitDeliveries(JSONObject json) {
		ArrayList<WaitDeliveryVo> result = new ArrayList<WaitDeliveryVo>();
		JSONArray array = json.optJSONArray("list");
		try {
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					WaitDeliveryVo vo = new WaitDeliveryVo();
					JSONObject order = array.optJSONObject(i);
					JSONArray subArray = order.optJSONArray("product");

					ArrayList<OrderDetailProductVo> detailVos = new ArrayList<OrderDetailProductVo>();

					for (int j = 0; j < subArray.length(); j++) {
						OrderDetailProductVo detailProductVo = new OrderDetailProductVo();
						JSONObject subObject = subArray.optJSONObject(j);
						detailProductVo.setName(subObject.optString("name"));
						detailProductVo.setNum(subObject.optString("num"));
						detailProductVo.setPic(subObject.optString("pic"));
						detailProductVo.setPid(subObject.optString("pid"));
						detailProductVo.setPrice(subObject.optString("price"));
						detailProductVo.setSetmeal(subObject
								.optString("setmeal"));
						detailProductVo.setCode(subObject.optString("code"));

						detailVos.add(detailProductVo);
					}

					vo.setLogisticsNo(order.optString("logistics_no"));
					vo.setLogisticsName(order.optString("logistics_name"));
					vo.setStatusText(order.optString("status_text"));
					vo.setActualPay(order.optString("actual_pay"));
					vo.setSumprice(order.optString("sumprice"));
					vo.setOrderId(order.optString("order_id"));
					vo.setIslock(order.optString("islock"));
					vo.setLogisticsLowercase(order
							.optString("logistics_lowercase"));
					vo.setInvoiceNo(order.optString("invoice_no"));
					vo.setProductNum(order.optString("productNum"));
					vo.setDetailProductVos(detailVos);

					result.add(vo);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Reads order fields from the top level of json and stores status as both the status and the
	 * order status. All scalar fields are set before proinfo is read, so a reply without proinfo
	 * still returns them with the product list left unset.
	 */
	public static WaitDeliveryDetailsVo parseWaitDeliveryDetails(
			JSONObject json) {
		WaitDeliveryDetailsVo vo = new WaitDeliveryDetailsVo();
		try {
			vo.setPaymentText(json.optString("payment_text"));
			vo.setPaymentName(json.optString("payment_name"));
			vo.setDes(json.optString("des"));
			vo.setInvoiceTitle(json.optString("invoice_title"));
			vo.setStatus(json.optString("status"));
			vo.setOrderStatus(json.optString("status"));
			vo.setConsignee(json.optString("consignee"));
			vo.setOrderId(json.optString("order_id"));
			vo.setPayStatus(json.optString("pay_status"));
			vo.setConsigneeMobile(json.optString("consignee_mobile"));
			vo.setBuyer(json.optString("buyer"));
			vo.setCreateTime(json.optString("create_time"));
			vo.setConsigneeAddress(json.optString("consignee_address"));
			vo.setEndhour(json.optString("endhour"));
			vo.setEndday(json.optString("endday"));
			vo.setTotalPrice(json.optString("total_price"));
			vo.setLogisticsPrice(json.optString("logistics_price"));
			vo.setIsInvoice(json.optString("is_invoice"));
			vo.setInvoiceTitle(json.optString("invoice_title"));
			vo.setInvoiceCon(json.optString("invoice_con"));

			JSONArray array = json.optJSONArray("proinfo");

			ArrayList<ProInfoVo> proInfoVos = new ArrayList<ProInfoVo>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				ProInfoVo proInfoVo = new ProInfoVo();
				proInfoVo.setSetmeal(object.optString("setmeal"));
				proInfoVo.setNum(object.optString("num"));
				proInfoVo.setPic(object.optString("pic"));
				proInfoVo.setPrice(object.optString("price"));
				proInfoVo.setName(object.optString("name"));
				proInfoVo.setStatus(object.optString("status"));
				proInfoVo.setCode(object.optString("code"));

				proInfoVos.add(proInfoVo);
			}

			vo.setProInfoVoList(proInfoVos);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	/**
	 * Fills a NoPayInfo from refund_info. When refund_info is absent, the first read throws and an
	 * empty object is returned.
	 */
	public static NoPayInfo parseRefundInfo(JSONObject json) {
		NoPayInfo vo = new NoPayInfo();

		JSONObject object = json.optJSONObject("refund_info");

		try {
			vo.setRefundStatus(object.optString("refund_status"));
			vo.setRefundPrice(object.optString("refund_price"));
			vo.setAutoFinishTime(object.optString("auto_finish_time"));
			JSONArray array = object.optJSONArray("detail");

			ArrayList<RefundDetail> details = new ArrayList<RefundDetail>();
			for (int i = 0; i < array.length(); i++) {
				String info = "";
				JSONObject detail = array.optJSONObject(i);
				RefundDetail refundDetail = new RefundDetail();
				// A type 1 detail carries info as plain text. Every other type carries an array of
				// strings, which are joined with commas; for example, ["a","b","c"] becomes a,b,c.
				if ("1".equals(detail.optString("type"))) {
					refundDetail.setInfo(detail.optString("info"));
				} else {
					for (int j = 0; j < detail.optJSONArray("info").length(); j++) {
						String part = detail.optJSONArray("info").getString(j);

						if (j == 0) {
							info = info + part;
						} else {
							info = info + "," + part;
						}
					}
					refundDetail.setInfo(info);
				}

				refundDetail.setField(detail.optString("field"));
				refundDetail.setType(detail.optString("type"));
				details.add(refundDetail);
			}

			vo.setRefundDetailList(details);

			// 物流
			JSONObject object2 = object.optJSONObject("return_logistics");
			RefundLogistics logistics = new RefundLogistics();
			// Logistics are set only when return_logistics is present. return_address below is
			// required: without it, the exception skips the address and the rest of the method.
			if (object2 != null) {
				logistics.setLogisticsNo(object2.optString("logistics_no"));
				logistics.setLogisticsName(object2.optString("logistics_name"));
				logistics.setLogisticsTime(object2.optString("logistics_time"));

				vo.setLogistics(logistics);
			}

			object2 = object.optJSONObject("return_address");
			RefundAddress address = new RefundAddress();
			address.address = object2.optString("address");
			address.addtime = object2.optString("addtime");
			address.tel = object2.optString("tel");
			address.mobile = object2.optString("mobile");
			address.name = object2.optString("name");
			vo.setAddress(address);

			vo.setAutoFinishTime(object.optString("auto_finish_time"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	/**
	 * Reads order_detail and its single product object, which is not an array. Without product,
	 * the order fields are kept and the product is left unset.
	 */
	public static OrderDetailVo parseOrderDetail(JSONObject json) {
		OrderDetailVo vo = new OrderDetailVo();
		JSONObject orderDetail = json.optJSONObject("order_detail");
		try {
			vo.setCreateTime(orderDetail.optString("create_time"));
			vo.setStatusText(orderDetail.optString("status_text"));
			vo.setBuyer(orderDetail.optString("buyer"));
			vo.setPayStatusText(orderDetail.optString("pay_status_text"));
			vo.setOrderId(orderDetail.optString("order_id"));

			OrderDetailProductVo productVo = new OrderDetailProductVo();

			JSONObject subObject = orderDetail.optJSONObject("product");

			productVo.setName(subObject.optString("name"));
			productVo.setNum(subObject.optString("num"));
			productVo.setPic(subObject.optString("pic"));
			productVo.setPrice(subObject.optString("price"));
			productVo.setSetmeal(subObject.optString("setmeal"));
			productVo.setCode(subObject.optString("code"));

			vo.setDetailProductVo(productVo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	/**
	 * Writes type, is_set and the fields of list into the LoadInfoVo singleton and returns that
	 * same instance, so every caller shares it. Without list, type and is_set are still updated,
	 * while the user fields keep their earlier values.
	 */
	public static LoadInfoVo parseLoadInfo(JSONObject json) {
		LoadInfoVo vo = LoadInfoVo.getInstance();

		try {
			vo.setType(json.optString("type"));
			vo.setIsSet(json.optString("is_set"));
			JSONObject object = json.optJSONObject("list");
			vo.setUser(object.optString("user"));
			vo.setUserid(object.optString("userid"));
			vo.setShoptype(object.optString("shoptype"));
			vo.setStatu(object.optString("statu"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}
}

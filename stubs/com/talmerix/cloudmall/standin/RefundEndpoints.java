/*
 * Part of the shop backend stand-in (see ShopServer): returns (type "2") and refunds (type "1")
 * with their lists, detail, agreement and refusal; the shop's return addresses; the region lists;
 * and the reminders the app polls for.
 */
package com.talmerix.cloudmall.standin;

import static com.talmerix.cloudmall.standin.ShopServer.fail;
import static com.talmerix.cloudmall.standin.ShopServer.ok;
import static com.talmerix.cloudmall.standin.ShopServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class RefundEndpoints {
	static final int PAGE_SIZE = 10;
	/** 买家申请后卖家处理的期限，过期自动达成 */
	static final int HANDLE_DAYS = 7;

	private RefundEndpoints() {
	}

	static void register(final ShopServer server) {
		// 退货/退款处理：action list（type 2 退货，1 退款，可搜索）、detail、agreeApply、agreeRefund、refuse
		server.on("product/admin_apply_handle", r -> {
			if ("list".equals(r.str("action"))) {
				return list(server, r);
			}
			JsonObject refund = server.find("refunds", "refund_id", r.str("refund_id"));
			if (refund == null || !s(refund, "shopid").equals(r.str("shopid"))
					|| !s(refund, "order_id").equals(r.str("order_id"))) {
				return fail("该申请不存在");
			}
			String type = s(refund, "type");
			String status = s(refund, "refund_status");
			switch (r.str("action")) {
			case "detail":
				return detail(server, refund);
			case "agreeApply":
				// 同意退货：选一个本店的退货地址，等待买家寄回
				if (!"2".equals(type) || !"1".equals(status)) {
					return fail("该申请已处理");
				}
				JsonObject address = server.find("addresses", "id", r.str("address_id"));
				if (address == null || !s(address, "shopid").equals(r.str("shopid"))) {
					return fail("请选择退货地址");
				}
				refund.addProperty("address_id", s(address, "id"));
				refund.addProperty("agree_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
				refund.addProperty("refund_status", "3");
				refund.addProperty("refund_status_text", "卖家已同意退货，等待买家退货");
				return ok("已同意退货申请");
			case "agreeRefund":
				// 同意退款：退款申请（type 1 状态 1）或已退货的退款（type 2 状态 2），凭店主的提款密码
				boolean waiting = "1".equals(type) ? "1".equals(status) : "2".equals(status);
				if (!waiting) {
					return fail("该申请已处理");
				}
				JsonObject owner = server.find("users", "userid", r.str("shopid"));
				if (owner == null) {
					return fail("店铺不存在");
				}
				if (s(owner, "pay_password").isEmpty()) {
					return fail("请先设置提款密码");
				}
				if (!s(owner, "pay_password").equals(r.str("pay_pass"))) {
					return fail("提款密码错误");
				}
				refund.addProperty("refund_status", "5");
				refund.addProperty("refund_status_text", "退款成功");
				return ok("退款成功");
			case "refuse":
				if (!"1".equals(status) && !"2".equals(status)) {
					return fail("该申请已处理");
				}
				if (r.str("refuse_reason").trim().isEmpty()) {
					return fail("请输入拒绝的原因");
				}
				refund.addProperty("refuse_reason", r.str("refuse_reason").trim());
				refund.addProperty("refund_status", "4");
				refund.addProperty("refund_status_text", "卖家已拒绝申请");
				return ok("已拒绝该申请");
			default:
				return fail("未知操作");
			}
		});
		// 退货地址：action list 本店地址；action add 新建（省市区须逐级对应）
		server.on("shop/address", r -> {
			String shopid = r.str("shopid");
			if ("add".equals(r.str("action"))) {
				JsonObject info = r.body.has("addressInfo") ? r.body.getAsJsonObject("addressInfo") : new JsonObject();
				String area = areaPath(server, s(info, "provinceid"), s(info, "cityid"), s(info, "areaid"));
				if (server.find("shops", "shopid", shopid) == null || area == null || s(info, "name").trim().isEmpty()
						|| s(info, "mobile").trim().isEmpty() || s(info, "address").trim().isEmpty()) {
					return fail("请填写完整的地址信息");
				}
				JsonObject address = new JsonObject();
				address.addProperty("id", server.nextId("addresses", "id"));
				address.addProperty("shopid", shopid);
				for (String key : new String[] { "name", "provinceid", "cityid", "areaid" }) {
					address.addProperty(key, s(info, key));
				}
				address.addProperty("area", area);
				for (String key : new String[] { "address", "mobile", "tel", "zip", "default" }) {
					address.addProperty(key, s(info, key));
				}
				if ("1".equals(s(info, "default"))) {
					for (JsonElement e : server.list("addresses")) {
						if (s(e.getAsJsonObject(), "shopid").equals(shopid)) {
							e.getAsJsonObject().addProperty("default", "0");
						}
					}
				}
				server.list("addresses").add(address);
				return ok("添加成功");
			}
			if (!"list".equals(r.str("action"))) {
				return fail("未知操作");
			}
			JsonArray addressList = new JsonArray();
			for (JsonElement e : server.list("addresses")) {
				JsonObject a = e.getAsJsonObject();
				if (s(a, "shopid").equals(shopid)) {
					JsonObject item = new JsonObject();
					for (String key : new String[] { "id", "name", "area", "address", "mobile", "tel" }) {
						item.addProperty(key, s(a, key));
					}
					addressList.add(item);
				}
			}
			JsonObject reply = ok("");
			reply.add("addressList", addressList);
			return reply;
		});
		// 地区：areaid 为空时列出省，否则列出它的下一级
		server.on("shop/district", r -> {
			String parent = r.str("areaid").isEmpty() ? "0" : r.str("areaid");
			JsonArray district = new JsonArray();
			for (JsonElement e : server.list("districts")) {
				JsonObject d = e.getAsJsonObject();
				if (s(d, "parent").equals(parent)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", s(d, "id"));
					item.addProperty("name", s(d, "name"));
					item.addProperty("flag", s(d, "flag"));
					district.add(item);
				}
			}
			JsonObject reply = ok("");
			reply.add("district", district);
			return reply;
		});
		// 消息提醒：本店上次轮询（它那时送来的 last_request_time）之后的新消息；店铺关闭提醒时不发
		server.on("shop/remind", r -> {
			JsonObject shop = server.find("shops", "shopid", r.str("shopid"));
			if (shop == null) {
				return fail("店铺不存在");
			}
			long since = s(shop, "remind_time").isEmpty() ? 0 : Long.parseLong(s(shop, "remind_time"));
			shop.addProperty("remind_time", r.str("last_request_time"));
			JsonArray messagebody = new JsonArray();
			for (JsonElement e : server.list("reminders")) {
				JsonObject m = e.getAsJsonObject();
				if (s(m, "shopid").equals(s(shop, "shopid")) && !"0".equals(s(shop, "is_remind"))
						&& millis(s(m, "time")) > since) {
					JsonObject msg = new JsonObject();
					for (String key : new String[] { "message_title", "message_con", "message_type", "status",
							"order_id", "refund_id" }) {
						msg.addProperty(key, s(m, key));
					}
					messagebody.add(msg);
				}
			}
			JsonObject reply = ok("");
			reply.add("messagebody", messagebody);
			return reply;
		});
	}

	/** The shop's returns or refunds, newest first, searched and paged as the lists ask. */
	private static JsonObject list(ShopServer server, ShopServer.Req r) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : server.list("refunds")) {
			JsonObject refund = e.getAsJsonObject();
			JsonObject order = server.find("orders", "order_id", s(refund, "order_id"));
			if (order != null && s(refund, "shopid").equals(r.str("shopid")) && s(refund, "type").equals(r.str("type"))
					&& OrderEndpoints.matches(order, lineTotal(line(order, s(refund, "pid"))), r.str("searchType"),
							r.str("beginContent"), r.str("endContent"))) {
				found.add(refund);
			}
		}
		found.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
		int page = Math.max(r.num("page", 1), 1);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
			list.add(row(found.get(i), server.find("orders", "order_id", s(found.get(i), "order_id"))));
		}
		JsonObject reply = ok("");
		reply.add("list", list);
		reply.addProperty("pageNum", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		return reply;
	}

	/** One list row: the refund with the order line it is about, and the order's items. */
	private static JsonObject row(JsonObject refund, JsonObject order) {
		JsonObject line = line(order, s(refund, "pid"));
		JsonObject row = new JsonObject();
		for (String key : new String[] { "refund_id", "order_id", "refund_status", "refund_status_text" }) {
			row.addProperty(key, s(refund, key));
		}
		row.addProperty("refund_message", s(refund, "reason"));
		for (String key : new String[] { "name", "setmeal", "price", "num", "pic", "code" }) {
			row.addProperty(key, s(line, key));
		}
		row.addProperty("actual_pay", lineTotal(line).toPlainString());
		JsonArray items = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("product")) {
			JsonObject item = new JsonObject();
			item.addProperty("value", s(e.getAsJsonObject(), "name"));
			items.add(item);
		}
		row.add("items", items);
		return row;
	}

	private static JsonObject detail(ShopServer server, JsonObject refund) {
		JsonObject order = server.find("orders", "order_id", s(refund, "order_id"));
		JsonObject info = new JsonObject();
		info.addProperty("refund_status", s(refund, "refund_status"));
		info.addProperty("refund_price", s(refund, "refund_price"));
		Duration left = Duration.between(LocalDateTime.now(),
				LocalDateTime.parse(s(refund, "create_time").replace(' ', 'T')).plusDays(HANDLE_DAYS));
		left = left.isNegative() ? Duration.ZERO : left;
		info.addProperty("auto_finish_time", left.toDays() + "天" + left.toHours() % 24 + "小时");
		info.add("detail", refund.getAsJsonArray("detail").deepCopy());
		// 退货地址：卖家同意退货时选定，之前各项为空
		JsonObject address = server.find("addresses", "id", s(refund, "address_id"));
		address = address == null ? new JsonObject() : address;
		JsonObject returnAddress = new JsonObject();
		returnAddress.addProperty("name", s(address, "name"));
		returnAddress.addProperty("address", (s(address, "area") + " " + s(address, "address")).trim());
		returnAddress.addProperty("mobile", s(address, "mobile"));
		returnAddress.addProperty("tel", s(address, "tel"));
		returnAddress.addProperty("addtime", s(refund, "agree_time"));
		info.add("return_address", returnAddress);
		JsonObject orderDetail = new JsonObject();
		orderDetail.addProperty("order_id", s(order, "order_id"));
		orderDetail.addProperty("create_time", s(order, "create_time"));
		orderDetail.addProperty("buyer", s(order, "buyer"));
		orderDetail.addProperty("status_text", OrderEndpoints.statusText(s(order, "status")));
		orderDetail.addProperty("pay_status_text", s(order, "payment_name"));
		orderDetail.add("product", line(order, s(refund, "pid")).deepCopy());
		JsonObject reply = ok("");
		reply.add("refund_info", info);
		reply.add("order_detail", orderDetail);
		return reply;
	}

	/** The order line a refund is about (its pid). */
	private static JsonObject line(JsonObject order, String pid) {
		for (JsonElement e : order.getAsJsonArray("product")) {
			if (s(e.getAsJsonObject(), "pid").equals(pid)) {
				return e.getAsJsonObject();
			}
		}
		return order.getAsJsonArray("product").get(0).getAsJsonObject();
	}

	private static BigDecimal lineTotal(JsonObject line) {
		return new BigDecimal(s(line, "price")).multiply(new BigDecimal(s(line, "num")));
	}

	/** "省 市 区" when the three ids are one region chain, else null. */
	private static String areaPath(ShopServer server, String provinceid, String cityid, String areaid) {
		JsonObject province = server.find("districts", "id", provinceid);
		JsonObject city = server.find("districts", "id", cityid);
		JsonObject area = server.find("districts", "id", areaid);
		if (province == null || city == null || area == null || !"0".equals(s(province, "parent"))
				|| !provinceid.equals(s(city, "parent")) || !cityid.equals(s(area, "parent"))) {
			return null;
		}
		return s(province, "name") + " " + s(city, "name") + " " + s(area, "name");
	}

	private static long millis(String time) {
		return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
}

/*
 * Part of the shop backend stand-in (see ShopServer): the order lists with their search and
 * badge counts, the order detail, delivery (with or without logistics) and tracking.
 */
package com.talmerix.cloudmall.standin;

import static com.talmerix.cloudmall.standin.ShopServer.fail;
import static com.talmerix.cloudmall.standin.ShopServer.ok;
import static com.talmerix.cloudmall.standin.ShopServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class OrderEndpoints {
	static final int PAGE_SIZE = 10;

	private OrderEndpoints() {
	}

	static void register(final ShopServer server) {
		// 订单列表：按状态，可按订单号/买家/手机号/价格/时间搜索，每页 PAGE_SIZE 条
		server.on("product/admin_sellorder", r -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement e : server.list("orders")) {
				JsonObject o = e.getAsJsonObject();
				if (s(o, "shopid").equals(r.str("shopid")) && s(o, "status").equals(r.str("status"))
						&& matches(o, actualPay(o), r.str("searchType"), r.str("beginContent"), r.str("endContent"))) {
					found.add(o);
				}
			}
			found.sort((a, b) -> s(b, "create_time").compareTo(s(a, "create_time")));
			int page = Math.max(r.num("page", 1), 1);
			JsonArray list = new JsonArray();
			for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
				list.add(row(found.get(i)));
			}
			JsonObject reply = ok("");
			reply.add("list", list);
			reply.addProperty("pageNum", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
			return reply;
		});
		// 订单页角标：104 待发货，105 未付款，108 待收货，109 退货申请，106 退款申请
		server.on("product/show_count", r -> {
			String shopid = r.str("shopid");
			JsonArray storeData = new JsonArray();
			storeData.add(count("104", countOrders(server, shopid, "2")));
			storeData.add(count("105", countOrders(server, shopid, "1")));
			storeData.add(count("108", countOrders(server, shopid, "3")));
			storeData.add(count("109", countRefunds(server, shopid, "2")));
			storeData.add(count("106", countRefunds(server, shopid, "1")));
			JsonObject reply = ok("");
			reply.add("storeData", storeData);
			return reply;
		});
		server.on("product/search_type", r -> {
			JsonArray type = new JsonArray();
			String[][] types = { { "order_id", "订单号" }, { "username", "买家" }, { "mobile", "手机号" },
					{ "price", "价格" }, { "time", "订单时间" } };
			for (String[] t : types) {
				JsonObject o = new JsonObject();
				o.addProperty("filed", t[0]);
				o.addProperty("message", t[1]);
				type.add(o);
			}
			JsonObject reply = ok("");
			reply.add("type", type);
			return reply;
		});
		// 订单详情（未付款、待发货、待收货、已完成共用）
		server.on("product/admin_order_detail", r -> {
			JsonObject o = server.find("orders", "order_id", r.str("order_id"));
			if (o == null) {
				return fail("订单不存在");
			}
			JsonObject reply = ok("");
			for (String key : new String[] { "order_id", "status", "buyer", "create_time", "consignee",
					"consignee_mobile", "consignee_address", "payment_name", "logistics_price", "des",
					"is_invoice", "invoice_title", "invoice_con" }) {
				reply.addProperty(key, s(o, key));
			}
			reply.addProperty("payment_text", s(o, "payment_name"));
			reply.addProperty("total_price", actualPay(o).toPlainString());
			reply.add("proinfo", o.getAsJsonArray("product").deepCopy());
			return reply;
		});
		server.on("workbench/logistics_name", r -> {
			JsonObject reply = ok("");
			reply.add("logisticsName", server.list("logistics_companies").deepCopy());
			return reply;
		});
		server.on("workbench/logistics_agreement", r -> {
			JsonObject reply = ok("");
			reply.addProperty("list", server.state.get("logistics_agreement").getAsString());
			return reply;
		});
		// 发货：model 1 物流发货（物流公司+快递单号），model 2 无物流发货；订单转为待收货
		server.on("workbench/deliver_goods", r -> {
			JsonObject o = server.find("orders", "order_id", r.str("order_number"));
			if (o == null) {
				return fail("订单不存在");
			}
			if (!"2".equals(s(o, "status"))) {
				return fail("该订单状态已改变");
			}
			if (!"0".equals(s(o, "islock"))) {
				return fail("该订单已锁定，暂不能发货");
			}
			if ("1".equals(r.str("model"))) {
				if (server.find("logistics_companies", "code", r.str("logistics_lowercase")) == null) {
					return fail("请选择物流公司");
				}
				if (r.str("expressNum").trim().isEmpty()) {
					return fail("请输入快递单号");
				}
			} else if (!"2".equals(r.str("model"))) {
				return fail("发货方式错误");
			}
			o.addProperty("status", "3");
			o.addProperty("logistics_name", r.str("logisticsName"));
			o.addProperty("logistics_lowercase", r.str("logistics_lowercase"));
			o.addProperty("invoice_no", r.str("expressNum").trim());
			return ok("发货成功");
		});
		// 物流跟踪：该物流公司、该单号的记录，最新的在前
		server.on("product/show_logistics", r -> {
			JsonElement steps = server.state.getAsJsonObject("tracking")
					.get(r.str("logistics_name") + ":" + r.str("logistics_no"));
			if (steps == null) {
				return fail("暂无物流信息");
			}
			JsonArray logistics = new JsonArray();
			for (JsonElement e : steps.getAsJsonArray()) {
				JsonObject step = new JsonObject();
				step.addProperty("ftime", s(e.getAsJsonObject(), "time"));
				step.addProperty("context", s(e.getAsJsonObject(), "context"));
				logistics.add(step);
			}
			JsonArray newestFirst = new JsonArray();
			for (int i = logistics.size() - 1; i >= 0; i--) {
				newestFirst.add(logistics.get(i));
			}
			JsonObject reply = ok("");
			reply.add("logistics", newestFirst);
			return reply;
		});
	}

	/** One list row: the order with its products, total and status text. */
	private static JsonObject row(JsonObject o) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "order_id", "islock", "logistics_name", "logistics_lowercase", "invoice_no" }) {
			row.addProperty(key, s(o, key));
		}
		row.addProperty("logistics_no", s(o, "invoice_no"));
		row.addProperty("status_text", statusText(s(o, "status")));
		row.addProperty("sumprice", goodsTotal(o).toPlainString());
		row.addProperty("actual_pay", actualPay(o).toPlainString());
		int num = 0;
		for (JsonElement p : o.getAsJsonArray("product")) {
			num += Integer.parseInt(s(p.getAsJsonObject(), "num"));
		}
		row.addProperty("productNum", String.valueOf(num));
		row.add("product", o.getAsJsonArray("product").deepCopy());
		return row;
	}

	/** The status text the lists and details show for an order status. */
	static String statusText(String status) {
		switch (status) {
		case "1":
			return "等待买家付款";
		case "2":
			return "买家已付款";
		case "3":
			return "卖家已发货";
		default:
			return "交易完成";
		}
	}

	/**
	 * The search a list asked for: searchType with beginContent (and endContent for ranges); the
	 * price range is tested against the amount given (the order's, or a refunded line's).
	 */
	static boolean matches(JsonObject o, BigDecimal pay, String type, String begin, String end) {
		begin = begin.replaceAll("\\s+", " ").trim();
		end = end.replaceAll("\\s+", " ").trim();
		switch (type) {
		case "order_id":
			return s(o, "order_id").contains(begin);
		case "username":
			return s(o, "buyer").contains(begin);
		case "mobile":
			return s(o, "consignee_mobile").contains(begin);
		case "price":
			// the app appends " 23:59:59" to every end value: only the leading number counts
			return (begin.isEmpty() || pay.compareTo(number(begin)) >= 0)
					&& (end.isEmpty() || pay.compareTo(number(end)) <= 0);
		case "time":
			String time = s(o, "create_time");
			return (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0);
		default:
			return true;
		}
	}

	private static BigDecimal number(String text) {
		String lead = text.replaceAll("^(\\d+(\\.\\d+)?).*$", "$1");
		return lead.matches("\\d+(\\.\\d+)?") ? new BigDecimal(lead) : BigDecimal.ZERO;
	}

	private static BigDecimal goodsTotal(JsonObject o) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : o.getAsJsonArray("product")) {
			JsonObject p = e.getAsJsonObject();
			total = total.add(new BigDecimal(s(p, "price")).multiply(new BigDecimal(s(p, "num"))));
		}
		return total;
	}

	/** An order's total: its products plus the freight. */
	static BigDecimal actualPay(JsonObject o) {
		return goodsTotal(o).add(new BigDecimal(s(o, "logistics_price")));
	}

	private static int countOrders(ShopServer server, String shopid, String status) {
		int n = 0;
		for (JsonElement e : server.list("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (s(o, "shopid").equals(shopid) && s(o, "status").equals(status)) {
				n++;
			}
		}
		return n;
	}

	/** Returns (type 2) or refunds (type 1) still waiting for the seller (status 1 or 2). */
	private static int countRefunds(ShopServer server, String shopid, String type) {
		int n = 0;
		for (JsonElement e : server.list("refunds")) {
			JsonObject o = e.getAsJsonObject();
			if (s(o, "shopid").equals(shopid) && s(o, "type").equals(type)
					&& ("1".equals(s(o, "refund_status")) || "2".equals(s(o, "refund_status")))) {
				n++;
			}
		}
		return n;
	}

	private static JsonObject count(String code, int num) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("num", String.valueOf(num));
		return o;
	}
}

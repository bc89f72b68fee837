/*
 * Part of the shop backend stand-in (see ShopServer): the shop's header (shopinfo) and the
 * workbench's nine counts, computed from the orders, goods and refunds of the state.
 */
package com.talmerix.cloudmall.standin;

import static com.talmerix.cloudmall.standin.ShopServer.fail;
import static com.talmerix.cloudmall.standin.ShopServer.ok;
import static com.talmerix.cloudmall.standin.ShopServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Locale;

final class WorkbenchEndpoints {
	private WorkbenchEndpoints() {
	}

	static void register(final ShopServer server) {
		server.on("shop/shopinfo", r -> {
			JsonObject shop = ownShop(server, r);
			if (shop == null) {
				return fail("店铺不存在");
			}
			JsonObject info = new JsonObject();
			for (String key : new String[] { "shopid", "user", "company", "start_time", "end_time", "shop_statu",
					"is_remind", "type", "tel" }) {
				info.addProperty(key, s(shop, key));
			}
			// 图片地址：应用直接按此地址加载，所以给出完整地址
			info.addProperty("logo", s(shop, "logo"));
			info.addProperty("sellerpointsimg", s(shop, "sellerpointsimg"));
			int goods = 0;
			for (JsonElement e : server.list("goods")) {
				if (s(e.getAsJsonObject(), "shopid").equals(s(shop, "shopid"))) {
					goods++;
				}
			}
			info.addProperty("productCount", String.valueOf(goods));
			JsonObject reply = ok("");
			reply.add("shopinfo", info);
			return reply;
		});
		// 工作台：101今日订单 102仓库商品 103上架商品 104待发货 105待付款 106退款中 107已完成 108今日营收 109昨日营收
		server.on("shop/workbench", r -> {
			JsonObject shop = ownShop(server, r);
			if (shop == null) {
				return fail("店铺不存在");
			}
			String shopid = s(shop, "shopid");
			String today = LocalDate.now().toString();
			String yesterday = LocalDate.now().minusDays(1).toString();
			int todayOrders = 0, toDeliver = 0, unpaid = 0, finished = 0;
			double todayRevenue = 0, yesterdayRevenue = 0;
			for (JsonElement e : server.list("orders")) {
				JsonObject order = e.getAsJsonObject();
				if (!s(order, "shopid").equals(shopid)) {
					continue;
				}
				String status = s(order, "status");
				String day = s(order, "create_time").split(" ")[0];
				if (day.equals(today)) {
					todayOrders++;
				}
				unpaid += "1".equals(status) ? 1 : 0;
				toDeliver += "2".equals(status) ? 1 : 0;
				finished += "4".equals(status) ? 1 : 0;
				// 营收只算已付款的订单(待发货、待收货、已完成)
				if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
					if (day.equals(today)) {
						todayRevenue += OrderEndpoints.actualPay(order).doubleValue();
					} else if (day.equals(yesterday)) {
						yesterdayRevenue += OrderEndpoints.actualPay(order).doubleValue();
					}
				}
			}
			int onSale = 0, warehouse = 0;
			for (JsonElement e : server.list("goods")) {
				JsonObject goods = e.getAsJsonObject();
				if (s(goods, "shopid").equals(shopid)) {
					onSale += "1".equals(s(goods, "is_shelves")) ? 1 : 0;
					warehouse += "0".equals(s(goods, "is_shelves")) ? 1 : 0;
				}
			}
			// 退款中：退款(type 1)申请尚未结束(4、6为已结束)
			int refunding = 0;
			for (JsonElement e : server.list("refunds")) {
				JsonObject refund = e.getAsJsonObject();
				String status = s(refund, "refund_status");
				if (s(refund, "shopid").equals(shopid) && "1".equals(s(refund, "type")) && !"4".equals(status)
						&& !"6".equals(status)) {
					refunding++;
				}
			}
			JsonArray storeData = new JsonArray();
			String[] nums = { String.valueOf(todayOrders), String.valueOf(warehouse), String.valueOf(onSale),
					String.valueOf(toDeliver), String.valueOf(unpaid), String.valueOf(refunding), String.valueOf(finished),
					String.format(Locale.ROOT, "%.2f", todayRevenue), String.format(Locale.ROOT, "%.2f", yesterdayRevenue) };
			for (int i = 0; i < nums.length; i++) {
				JsonObject item = new JsonObject();
				item.addProperty("code", String.valueOf(101 + i));
				item.addProperty("num", nums[i]);
				storeData.add(item);
			}
			JsonObject reply = ok("");
			reply.add("storeData", storeData);
			return reply;
		});
	}

	/** The shop asked for (shopid = the owner's userid), only when the user named owns it. */
	private static JsonObject ownShop(ShopServer server, ShopServer.Req r) {
		JsonObject user = server.find("users", "userid", r.str("shopid"));
		if (user == null || !s(user, "user").equals(r.str("user"))) {
			return null;
		}
		return server.find("shops", "shopid", r.str("shopid"));
	}
}

/*
 * Part of the shop backend stand-in (see ShopServer): the shop tab — balance, revenue figures,
 * shop settings, bank cards and withdrawals, staff accounts, and the version file.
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

final class ShopEndpoints {
	private ShopEndpoints() {
	}

	static void register(final ShopServer server) {
		// 可提款余额
		server.on("payment/cash", r -> {
			JsonObject shop = server.find("shops", "shopid", r.str("userid"));
			if (shop == null) {
				return fail("店铺不存在");
			}
			JsonObject reply = ok("");
			reply.addProperty("cash", s(shop, "cash"));
			return reply;
		});
		// 店铺首页的四项：今日营收、今日订单、昨日营收、本月营收
		server.on("shop/day_revenue", r -> figures(server, r, "108", "101", "109", "110"));
		// 统计管理：今天/昨天、本月/上月、本年度/全部
		server.on("shop/sum_day", r -> figures(server, r, "108", "109", "101", "102"));
		server.on("shop/sum_month", r -> figures(server, r, "110", "112", "111", "113"));
		server.on("shop/revenue", r -> figures(server, r, "100", "200"));
		server.on("shop/shop_set", r -> {
			JsonObject shop = server.find("shops", "shopid", r.str("userid"));
			if (shop == null) {
				return fail("店铺不存在");
			}
			shop.addProperty("start_time", r.str("stime"));
			shop.addProperty("end_time", r.str("etime"));
			shop.addProperty("shop_statu", r.str("shop_statu"));
			shop.addProperty("is_remind", r.str("is_remind"));
			return ok("设置成功");
		});
		// 银行卡：列表(show)与绑定(bindcard)
		server.on("payment/choose_bank", r -> {
			String shopid = r.str("userid");
			if ("bindcard".equals(r.str("action"))) {
				JsonObject info = r.body.getAsJsonObject("withdrawInfo");
				if (info == null || s(info, "bank").isEmpty() || s(info, "CardName").isEmpty()
						|| !s(info, "CardNo").matches("\\d{12,19}")) {
					return fail("银行卡信息不完整");
				}
				for (JsonElement e : server.list("bank_cards")) {
					if (s(e.getAsJsonObject(), "card_no").equals(s(info, "CardNo"))) {
						return fail("该银行卡已绑定");
					}
				}
				JsonObject card = new JsonObject();
				card.addProperty("id", server.nextId("bank_cards", "id"));
				card.addProperty("shopid", shopid);
				card.addProperty("bank_name", s(info, "bank"));
				card.addProperty("card_no", s(info, "CardNo"));
				card.addProperty("name", s(info, "CardName"));
				card.addProperty("province", areaName(server, s(info, "provinceid")));
				card.addProperty("city", areaName(server, s(info, "cityid")));
				card.addProperty("area", areaName(server, s(info, "areaid")));
				card.addProperty("branch", s(info, "branch"));
				card.addProperty("openaddress", s(info, "openaddress"));
				server.list("bank_cards").add(card);
				return ok("绑定成功");
			}
			JsonArray cards = new JsonArray();
			for (JsonElement e : server.list("bank_cards")) {
				JsonObject card = e.getAsJsonObject();
				if (s(card, "shopid").equals(shopid)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", s(card, "id"));
					item.addProperty("bank", s(card, "bank_name"));
					item.addProperty("cardno", s(card, "card_no"));
					item.addProperty("cardname", s(card, "name"));
					item.addProperty("address", s(card, "province") + s(card, "city") + s(card, "area"));
					item.addProperty("area", s(card, "area"));
					item.addProperty("branch", s(card, "branch"));
					item.addProperty("openaddress", s(card, "openaddress"));
					cards.add(item);
				}
			}
			JsonObject reply = ok("");
			reply.add("bank_info", cards);
			return reply;
		});
		// 提款：短信验证码、提款密码、银行卡、金额不超过余额，成功后扣减余额
		server.on("payment/withdraw", r -> {
			JsonObject user = server.find("users", "userid", r.str("userid"));
			JsonObject shop = server.find("shops", "shopid", r.str("userid"));
			if (user == null || shop == null) {
				return fail("店铺不存在");
			}
			if (!server.checkSms(r.str("uniqueid"), s(shop, "tel"), r.str("checkcode"))) {
				return fail("验证码错误");
			}
			if (s(user, "pay_password").isEmpty()) {
				return fail("请先设置提款密码");
			}
			if (!s(user, "pay_password").equals(r.str("pay_pass"))) {
				return fail("提款密码错误");
			}
			JsonObject card = server.find("bank_cards", "id", r.str("card_id"));
			if (card == null || !s(card, "shopid").equals(s(shop, "shopid"))) {
				return fail("银行卡不存在");
			}
			double amount;
			try {
				amount = Double.parseDouble(r.str("amount"));
			} catch (NumberFormatException e) {
				return fail("提款金额不正确");
			}
			double cash = Double.parseDouble(s(shop, "cash"));
			if (amount <= 0) {
				return fail("提款金额不正确");
			}
			if (amount > cash) {
				return fail("提款金额不能大于账户余额");
			}
			shop.addProperty("cash", String.format(Locale.ROOT, "%.2f", cash - amount));
			return ok("提款申请已提交");
		});
		// 店小二：列表、检查账号、新增/修改、删除
		server.on("shop/bartender", r -> {
			String shopid = r.str("shopid");
			String action = r.str("action");
			if (!owns(server, r)) {
				return fail("店铺不存在");
			}
			if ("check_bartender".equals(action)) {
				if (!r.str("number").matches("1\\d{10}")) {
					return fail("账号必须是手机号码");
				}
				return server.find("staff", "account", r.str("number")) == null ? ok("账号可用") : fail("该账号已被使用");
			}
			if ("bartender_add".equals(action)) {
				JsonObject info = r.body.getAsJsonObject("bartender_info");
				if (info == null || s(info, "name").isEmpty() || s(info, "password").isEmpty()) {
					return fail("信息不完整");
				}
				JsonObject same = server.find("staff", "account", s(info, "number"));
				JsonObject waiter;
				if (s(info, "id").isEmpty()) {
					waiter = new JsonObject();
					waiter.addProperty("id", server.nextId("staff", "id"));
					waiter.addProperty("shopid", shopid);
				} else {
					waiter = server.find("staff", "id", s(info, "id"));
					if (waiter == null || !s(waiter, "shopid").equals(shopid)) {
						return fail("店小二不存在");
					}
				}
				if (same != null && same != waiter) {
					return fail("该账号已被使用");
				}
				waiter.addProperty("account", s(info, "number"));
				waiter.addProperty("name", s(info, "name"));
				waiter.addProperty("password", s(info, "password"));
				waiter.addProperty("statu", s(info, "status"));
				if (s(info, "id").isEmpty()) {
					server.list("staff").add(waiter);
				}
				return ok("保存成功");
			}
			if ("bartender_del".equals(action)) {
				JsonObject waiter = server.find("staff", "id", r.str("id"));
				if (waiter == null || !s(waiter, "shopid").equals(shopid)) {
					return fail("店小二不存在");
				}
				server.list("staff").remove(waiter);
				return ok("删除成功");
			}
			JsonArray waiters = new JsonArray();
			for (JsonElement e : server.list("staff")) {
				JsonObject waiter = e.getAsJsonObject();
				if (s(waiter, "shopid").equals(shopid)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", s(waiter, "id"));
					item.addProperty("number", s(waiter, "account"));
					item.addProperty("name", s(waiter, "name"));
					item.addProperty("password", s(waiter, "password"));
					item.addProperty("status", s(waiter, "statu"));
					waiters.add(item);
				}
			}
			JsonObject reply = ok("");
			reply.add("bartender_list", waiters);
			return reply;
		});
		// R.string.versionurl：最新版本的说明，应用读取数组的第一项
		server.on("version.json", r -> server.list("version"));
	}

	/** The figures the codes name, from the shop's orders: revenue of paid orders, or a count of orders placed. */
	static JsonObject figures(ShopServer server, ShopServer.Req r, String... codes) {
		if (!owns(server, r)) {
			return fail("店铺不存在");
		}
		String shopid = r.str("shopid");
		LocalDate today = LocalDate.now();
		JsonArray storeData = new JsonArray();
		for (String code : codes) {
			double sum = 0;
			int count = 0;
			for (JsonElement e : server.list("orders")) {
				JsonObject order = e.getAsJsonObject();
				LocalDate day = LocalDate.parse(s(order, "create_time").substring(0, 10));
				if (!s(order, "shopid").equals(shopid) || !inPeriod(code, day, today)) {
					continue;
				}
				count++;
				if (!"1".equals(s(order, "status"))) {
					sum += OrderEndpoints.actualPay(order).doubleValue();
				}
			}
			JsonObject item = new JsonObject();
			item.addProperty("code", code);
			// 101/102/111/113 是订单数，其余是营收金额
			boolean isCount = "101".equals(code) || "102".equals(code) || "111".equals(code) || "113".equals(code);
			item.addProperty("count", isCount ? String.valueOf(count) : String.format(Locale.ROOT, "%.2f", sum));
			storeData.add(item);
		}
		JsonObject reply = ok("");
		reply.add("storeData", storeData);
		return reply;
	}

	private static boolean inPeriod(String code, LocalDate day, LocalDate today) {
		LocalDate lastMonth = today.minusMonths(1);
		switch (code) {
		case "108":
		case "101":
			return day.equals(today);
		case "109":
		case "102":
			return day.equals(today.minusDays(1));
		case "110":
		case "111":
			return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
		case "112":
		case "113":
			return day.getYear() == lastMonth.getYear() && day.getMonth() == lastMonth.getMonth();
		case "100":
			return day.getYear() == today.getYear();
		default:
			return true;
		}
	}

	/** True when the user named owns the shop asked for (shopid = the owner's userid). */
	private static boolean owns(ShopServer server, ShopServer.Req r) {
		JsonObject user = server.find("users", "userid", r.str("shopid"));
		return user != null && s(user, "user").equals(r.str("user"));
	}

	private static String areaName(ShopServer server, String id) {
		JsonObject area = server.find("districts", "id", id);
		return area == null ? "" : s(area, "name");
	}
}

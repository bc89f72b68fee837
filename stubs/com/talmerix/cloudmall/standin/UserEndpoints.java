/*
 * Part of the shop backend stand-in (see ShopServer): accounts, passwords, SMS codes and
 * the pay password.
 */
package com.talmerix.cloudmall.standin;

import static com.talmerix.cloudmall.standin.ShopServer.fail;
import static com.talmerix.cloudmall.standin.ShopServer.ok;
import static com.talmerix.cloudmall.standin.ShopServer.s;

import com.google.gson.JsonObject;

final class UserEndpoints {
	private UserEndpoints() {
	}

	static void register(final ShopServer server) {
		server.on("user/login", r -> {
			JsonObject user = server.find("users", "user", r.str("user"));
			if (user == null || !s(user, "password").equals(r.str("password"))) {
				return fail("用户名或密码错误");
			}
			if (!"1".equals(s(user, "statu"))) {
				return fail("账号已被禁用");
			}
			JsonObject reply = ok("登录成功");
			reply.addProperty("type", s(user, "type"));
			reply.addProperty("is_set", s(user, "pay_password").isEmpty() ? "no" : "yes");
			JsonObject list = new JsonObject();
			list.addProperty("user", s(user, "user"));
			list.addProperty("userid", s(user, "userid"));
			list.addProperty("shoptype", s(user, "shoptype"));
			list.addProperty("statu", s(user, "statu"));
			reply.add("list", list);
			return reply;
		});
		// SMS codes: forgotten password, pay password, withdrawal, shop application
		server.on("phoneverify", r -> {
			String mobile = r.str("mobile");
			if ("forget_passwd".equals(r.str("action")) && server.find("users", "mobile", mobile) == null) {
				return fail("该手机号未绑定账号");
			}
			if (!mobile.matches("1\\d{10}")) {
				return fail("手机号码格式不正确");
			}
			JsonObject reply = ok("验证码已发送");
			reply.addProperty("uniqueid", server.sendSms(mobile, r.str("action")));
			return reply;
		});
		server.on("user/resetpd", r -> {
			JsonObject user = server.find("users", "mobile", r.str("mobile"));
			if (user == null) {
				return fail("该手机号未绑定账号");
			}
			if (!server.checkSms(r.str("uniqueid"), r.str("mobile"), r.str("mobileCapcha"))) {
				return fail("验证码错误");
			}
			user.addProperty("password", r.str("passwd"));
			return ok("密码已重置，请重新登录");
		});
		server.on("user/mailpd", r -> {
			JsonObject user = server.find("users", "email", r.str("email"));
			if (user == null) {
				return fail("该邮箱未绑定账号");
			}
			server.sendMail(r.str("email"), s(user, "user") + "，请点击链接重置密码：" + ShopServer.HOST + "/resetpd?user=" + s(user, "userid"));
			return ok("邮件已发送，请查收");
		});
		server.on("user/update_login_pass", r -> {
			JsonObject user = server.find("users", "userid", r.str("userid"));
			if (user == null || !s(user, "password").equals(r.str("oldpass"))) {
				return fail("原密码错误");
			}
			user.addProperty("password", r.str("newpass"));
			return ok("密码修改成功");
		});
		// the pay password: set once without a code, changed later with an SMS code
		server.on("payment/settings", r -> {
			JsonObject user = server.find("users", "userid", r.str("userid"));
			if (user == null) {
				return fail("用户不存在");
			}
			if (!r.str("pay_pass").equals(r.str("re_pay_pass")) || r.str("pay_pass").isEmpty()) {
				return fail("两次输入的密码不一致");
			}
			if (!s(user, "pay_password").isEmpty()
					&& !server.checkSms(r.str("uniqueid"), s(user, "mobile"), r.str("checkcode"))) {
				return fail("验证码错误");
			}
			user.addProperty("pay_password", r.str("pay_pass"));
			return ok("提款密码设置成功");
		});
	}
}

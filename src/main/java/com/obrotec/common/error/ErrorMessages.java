/*
 * Maps the server's errorCode to the Chinese text shown to the user; any unknown or null code gets
 * the generic "operation failed, please retry" text.
 */
package com.obrotec.common.error;

import java.util.HashMap;
import java.util.Map;

/**
 * The text shown for each error code the server answers.
 */
public class ErrorMessages {
	private static final Map<String, String> messages = new HashMap<String, String>();
	static {
		messages.put("user.notlogin", "您还没有登录,请先登录");
		messages.put("account.password", "账号或密码错误");
		messages.put("account.exists", "该手机号已注册");
	}

	public String getMessage(String errorCode) {
		String message = messages.get(errorCode);
		return message != null ? message : "操作失败,请重试";
	}
}

/*
 * Account calls to the server, each a form POST through BaseService to an "account/" path that
 * returns the typed result. A token is also kept in memory: setToken stores it, getToken reads it
 * and logout clears it. No request here adds it by itself; getMessage sends only the token passed
 * to it.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.model.AccountConfig;
import com.obrotec.service.response.AccountResult;
import com.obrotec.service.response.LoginResult;
import com.obrotec.service.response.MessageResult;
import com.obrotec.service.response.ProfileResult;
import com.obrotec.service.response.RegisterResult;
import com.obrotec.service.response.SettingsResult;
import com.obrotec.service.response.StatusResult;

import desire.JacksonMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountService extends BaseService {
	/**
	 * Held only by this instance and never saved, so it is lost with the object.
	 */
	private String token;

	public AccountService(Context context) {
		super(context);
	}

	public LoginResult login(String account, String password) {
		// Pairs go name then value; a null account or password is left out of the form rather than
		// sent empty, since BaseService skips null values.
		return post("account/login", LoginResult.class, "account", account, "password", password);
	}

	public LoginResult loginByParams(List<NameValuePair> params) {
		return post("account/loginByParams", LoginResult.class, params);
	}

	public RegisterResult register(String phone, String password, String code) {
		return post("account/register", RegisterResult.class, "phone", phone, "password", password,
				"code", code);
	}

	public AccountResult getAccount() {
		return post("account/getAccount", AccountResult.class);
	}

	public MessageResult getMessage(String token) {
		return post("account/getMessage", MessageResult.class, "token", token);
	}

	public void saveConfig(AccountConfig config) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Each config field becomes one form pair, e.g. pushEnabled true and city null give
		// "pushEnabled=true" and "city=null", since String.valueOf turns null into "null" before
		// BaseService sees it.
		for (Map.Entry<String, Object> field : JacksonMapper.toMap(config).entrySet()) {
			params.add(new BasicNameValuePair(field.getKey(), String.valueOf(field.getValue())));
		}
		post("account/saveConfig", StatusResult.class, params);
	}

	public ProfileResult getProfile() {
		return post("account/getProfile", ProfileResult.class);
	}

	public SettingsResult getSettings() {
		return post("account/getSettings", SettingsResult.class);
	}

	/**
	 * Forgets the token only; the server's session is cleared with SessionHelper.
	 */
	public void logout() {
		token = null;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}

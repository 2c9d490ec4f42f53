/*
 * Wraps one private SharedPreferences file named GUIDE for the whole app, with typed getters and
 * setters and a Gson round trip for the user model. Every setter writes with commit, so the write
 * has finished on the calling thread before it returns. Getters fall back to an empty string,
 * false, 0 or 0L when a key is missing.
 */
package com.dradador.hbpolice.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dradador.hbpolice.base.BaseApplication;
import com.dradador.hbpolice.bean.UserBean;

/**
 * SharedPreferences 操作类
 */
public class SharePrefManager {

	private static final String GUIDE_SHARED = "GUIDE";
	private static SharedPreferences GUIDE = BaseApplication.getInstance().getSharedPreferences(GUIDE_SHARED, Context.MODE_PRIVATE);

	public static UserBean getUserInfo() {
		// A missing entry reads as an empty string, which Gson turns into null. Storing null
		// writes the JSON text null, which also reads back as null.
		return new Gson().fromJson(GUIDE.getString("userInfo", ""), UserBean.class);
	}

	public static void setUserInfo(UserBean userBean) {
		GUIDE.edit().putString("userInfo", new Gson().toJson(userBean)).commit();
	}

	public static void setString(String key, String value) {
		GUIDE.edit().putString(key, value).commit();
	}

	public static String getString(String key) {
		return GUIDE.getString(key, "");
	}

	public static void setBoolean(String key, Boolean value) {
		GUIDE.edit().putBoolean(key, value).commit();
	}

	public static Boolean getBoolean(String key) {
		return GUIDE.getBoolean(key, false);
	}

	/**
	 * Same as the one-argument form, but the caller picks the default returned for a missing key.
	 */
	public static Boolean getBoolean(String key, boolean value) {
		return GUIDE.getBoolean(key, value);
	}

	public static void setInteger(String key, Integer value) {
		GUIDE.edit().putInt(key, value).commit();
	}

	public static Integer getInteger(String key) {
		return GUIDE.getInt(key, 0);
	}

	public static void setLong(String key, Long value) {
		GUIDE.edit().putLong(key, value).commit();
	}

	public static Long getLong(String key) {
		return GUIDE.getLong(key, 0);
	}
}

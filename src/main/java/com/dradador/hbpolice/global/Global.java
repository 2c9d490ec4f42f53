/*
 * Keeps the login session: a token with its save time in shared preferences, and a user model
 * cached in memory. A session expires once 25200000 ms (7 hours) have passed since setToken stored
 * a non-empty token. getToken, init and getMineModel each check this and call clearAllData when it
 * fails. clearAllData empties the token, resets its time to 0, drops the stored user and clears
 * the web view's cookies and storage. init must run before hasLogin is used, since hasLogin only
 * looks at the in-memory field.
 */
package com.dradador.hbpolice.global;

import android.text.TextUtils;
import android.util.Log;

import com.dradador.hbpolice.bean.UserBean;
import com.dradador.hbpolice.config.Config;
import com.dradador.hbpolice.prefs.SharePrefManager;
import com.dradador.hbpolice.util.CookieUtil;
import com.dradador.hbpolice.util.ToastUtils;
import com.tencent.smtt.sdk.WebStorage;

import java.util.Calendar;

public class Global {
    //个人信息模型
    private static UserBean mineModel;

    /**
     * Returns an empty string and shows a re-login toast when the token is missing or too old. For
     * example, a token saved 8 hours ago gives 28800000 >= 25200000, so the whole session is
     * wiped.
     */
    public static String getToken() {
        if (TextUtils.isEmpty(SharePrefManager.getString("token"))
                || (Calendar.getInstance().getTimeInMillis() - SharePrefManager.getLong("tokenTime")) >= 25200000) {
            ToastUtils.showToast("登录失效，请重新登录");
            clearAllData();
            return "";
        }
        return SharePrefManager.getString("token");
    }

    public static void setToken(String token) {
        SharePrefManager.setString("token", token);
        // An empty token stores time 0, so any later age check sees a huge elapsed time and treats
        // the session as expired.
        SharePrefManager.setLong("tokenTime", TextUtils.isEmpty(token) ? 0 : Calendar.getInstance().getTimeInMillis());
    }

    public static void init() {
        //从持久化数据中读取个人信息
        if (TextUtils.isEmpty(SharePrefManager.getString("token"))
                || (Calendar.getInstance().getTimeInMillis() - SharePrefManager.getLong("tokenTime")) >= 25200000) {
            clearAllData();
            return;
        }
        mineModel = SharePrefManager.getUserInfo();
    }

    /**
     * 判断用户是否登陆
     *
     * @return false：无用户登陆; true: 有用户登陆
     */
    public static boolean hasLogin() {
        // Does not check token age; getMineModel also enforces expiry.
        return mineModel != null;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserBean info) {
        Log.d("saveUserInfo", String.valueOf(info != null));
        // The in-memory field and the stored copy are set together so init and getMineModel see
        // the same user.
        mineModel = info;
        SharePrefManager.setUserInfo(info);
        //保存登录后用户返回的cookie数据到webview
        if (info == null) {
            CookieUtil.clearAllCookie();
            WebStorage.getInstance().deleteAllData();

        } else {
            // The cookies are set for the H5 page address, so the embedded web pages share this
            // login.
            CookieUtil.setCookies(Config.H5URL, info.getCookieData());
        }

    }

    /**
     * 获取个人信息模型
     */
    public static UserBean getMineModel() {
        if (mineModel != null) {
            // Needs both a stored user and a token time younger than the limit; otherwise the
            // session is wiped and null is returned.
            if (SharePrefManager.getUserInfo() != null && (Calendar.getInstance().getTimeInMillis() - SharePrefManager.getLong("tokenTime")) < 25200000) {
                return mineModel;
            } else {
                clearAllData();
            }
        }
        return null;
    }

    /**
     * 清除所有登录信息
     */
    public static void clearAllData() {
        setToken("");
        saveUserInfo(null);
    }
}

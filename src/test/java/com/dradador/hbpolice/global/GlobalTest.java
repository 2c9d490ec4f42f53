/*
 * Exercises the app's login bookkeeping and input checks under Robolectric. Each test starts from
 * AppTestSupport.setUp(), logs in through Global (token, user, cookies) and then moves the stored
 * "tokenTime" preference. That makes the session look fresh or old, so the seven-hour expiry is
 * tested without waiting. Expiry is expected both when values are read (getToken, getMineModel,
 * hasLogin) and on restart through init(). The last two tests drive InputCheckUtil with real
 * EditText views and read the latest toast to see which rule rejected the input.
 */
package com.dradador.hbpolice.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dradador.hbpolice.AppTestSupport;
import com.dradador.hbpolice.bean.UserBean;
import com.dradador.hbpolice.config.Config;
import com.dradador.hbpolice.prefs.SharePrefManager;
import com.dradador.hbpolice.util.InputCheckUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /**
     * Seven hours in milliseconds: 7 × 3,600,000 = 25,200,000. The tests treat a session of this
     * age as expired.
     */
    private static final long SEVEN_HOURS = 25200000L;
    /**
     * Gson fills only cookieData here, and every other UserBean field keeps its default.
     */
    private final UserBean user = new Gson().fromJson("{\"cookieData\":\"SESSION=abc;uid=7\"}", UserBean.class);

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * Logs in, then back-dates the login time by age milliseconds. The timestamp is written last
     * so that it is the value left in preferences, whatever the two calls before it store.
     */
    private void logInWithAge(long age) {
        Global.setToken("Bearer t1");
        Global.saveUserInfo(user);
        SharePrefManager.setLong("tokenTime", System.currentTimeMillis() - age);
    }

    @Test
    public void saveUserInfoStoresUserAndCookiesAndClearAllDataWipesThem() {
        logInWithAge(0);
        assertTrue(Global.hasLogin());
        assertEquals("SESSION=abc;uid=7", SharePrefManager.getUserInfo().getCookieData());
        assertTrue(CookieManager.getInstance().getCookie(Config.H5URL).contains("SESSION=abc"));

        Global.clearAllData();
        assertFalse(Global.hasLogin());
        assertNull(SharePrefManager.getUserInfo());
        assertEquals("", SharePrefManager.getString("token"));
        assertNull(CookieManager.getInstance().getCookie(Config.H5URL));
    }

    @Test
    public void tokenAndUserLastSevenHours() {
        // One minute short of the limit, so the token and the user are still served.
        logInWithAge(SEVEN_HOURS - 60000);
        assertEquals("Bearer t1", Global.getToken());
        assertNotNull(Global.getMineModel());

        // At exactly seven hours, or a little more once the clock has moved on, the session counts
        // as expired.
        SharePrefManager.setLong("tokenTime", System.currentTimeMillis() - SEVEN_HOURS);
        assertNull(Global.getMineModel());
        assertFalse(Global.hasLogin());

        // On an expired session, getToken is expected to return an empty string, show the re-login
        // toast and drop the saved user.
        logInWithAge(SEVEN_HOURS);
        assertEquals("", Global.getToken());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(SharePrefManager.getUserInfo());
    }

    @Test
    public void initRestoresAFreshSessionAndDropsAStaleOne() {
        // The user goes straight into preferences rather than through Global. The login seen after
        // init() must therefore come from init() reading it back.
        SharePrefManager.setUserInfo(user);
        Global.setToken("Bearer t1");
        Global.init();
        assertTrue(Global.hasLogin());

        // A stale timestamp makes init() log out and clear the stored token to an empty string.
        SharePrefManager.setLong("tokenTime", System.currentTimeMillis() - SEVEN_HOURS);
        Global.init();
        assertFalse(Global.hasLogin());
        assertEquals("", SharePrefManager.getString("token"));
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        // An empty field fails with the ask-for-number toast before any format check runs.
        assertFalse(InputCheckUtil.checkPhone(phone));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Rejected in turn: a wrong first digit, ten digits, twelve digits and a letter. Only the
        // last toast is checked.
        for (String bad : new String[]{"23800000001", "1380000000", "138000000012", "1380000000a"}) {
            phone.setText(bad);
            assertFalse(bad, InputCheckUtil.checkPhone(phone));
        }
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are accepted, so the check works on the trimmed text.
        phone.setText(" 13800000001 ");
        assertTrue(InputCheckUtil.checkPhone(phone));
    }

    @Test
    public void passwordMustBeGivenSixLongAndRepeated() {
        EditText pwd = new EditText(RuntimeEnvironment.getApplication());
        EditText repeat = new EditText(RuntimeEnvironment.getApplication());
        // A null second field skips the repeat comparison, as the pass for abc123 shows. Five
        // characters fail and six pass.
        assertFalse(InputCheckUtil.checkPassword(pwd, null));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("abc12");
        assertFalse(InputCheckUtil.checkPassword(pwd, null));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        pwd.setText("abc123");
        assertTrue(InputCheckUtil.checkPassword(pwd, null));
        repeat.setText("abc124");
        assertFalse(InputCheckUtil.checkPassword(pwd, repeat));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        repeat.setText("abc123");
        assertTrue(InputCheckUtil.checkPassword(pwd, repeat));
    }
}

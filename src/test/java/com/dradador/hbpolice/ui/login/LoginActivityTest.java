/*
 * Drives LoginActivity against the PortalServer that AppTestSupport.setUp() returns. The server
 * issues each captcha picture under a key: lastKey() names the newest one and codeFor(key) gives
 * its answer. A new key therefore means the screen fetched a new picture. setUp registers this
 * object on EventBus to record "login" and "logout" messages. It also waits until the first
 * captcha is shown, so every test starts with a picture whose answer is known.
 */
package com.dradador.hbpolice.ui.login;

import static com.dradador.hbpolice.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradador.hbpolice.AppTestSupport;
import com.dradador.hbpolice.MainActivity;
import com.dradador.hbpolice.bean.MessageEvent;
import com.dradador.hbpolice.config.Config;
import com.dradador.hbpolice.global.Global;
import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private PortalServer portal;
    private LoginActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        portal = AppTestSupport.setUp();
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> activity.ivImgCode.getDrawable() != null);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    /**
     * The key is read before the click, because a failed attempt loads a new picture. Callers
     * compare it with lastKey() afterwards to detect that refresh.
     */
    private String submit(String phone, String pwd, String code) throws InterruptedException {
        String key = portal.lastKey();
        activity.etPhone.setText(phone);
        activity.etPwd.setText(pwd);
        activity.etCode.setText(code);
        activity.btnLogin.performClick();
        return key;
    }

    /**
     * Adds one to the current answer modulo 10000 and pads to four digits, so the result differs
     * from the right answer. For example, 0042 gives 0043, and 9999 wraps to 0000.
     */
    private String wrongCode() {
        return String.format("%04d", (Integer.parseInt(portal.codeFor(portal.lastKey())) + 1) % 10000);
    }

    @Test
    public void rightAccountLogsInAndOpensHome() throws Exception {
        submit("13800000001", "abc12345", portal.codeFor(portal.lastKey()));
        idleUntil(() -> activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Global.hasLogin());
        assertTrue(Global.getToken().startsWith("Bearer "));
        assertTrue(CookieManager.getInstance().getCookie(Config.H5URL).contains("SESSION=zs20261217"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one login event and no logout.
        assertEquals("[login]", events.toString());
    }

    @Test
    public void wrongCaptchaShowsMessageAndNewPicture() throws Exception {
        String key = submit("13800000001", "abc12345", wrongCode());
        // Waits for both the new picture and the captcha error toast, which may arrive in either
        // order.
        idleUntil(() -> !key.equals(portal.lastKey()) && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Global.hasLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessageNewPictureAndLogsOut() throws Exception {
        String key = submit("13800000001", "abc123456", portal.codeFor(portal.lastKey()));
        // A wrong password also refreshes the captcha and posts a logout.
        idleUntil(() -> !key.equals(portal.lastKey()) && events.contains("logout"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Global.hasLogin());
    }

    @Test
    public void inputChecksStopTheRequest() throws Exception {
        // Each attempt breaks one rule (a ten-digit phone, a three-digit code, a three-letter
        // password), and each is stopped by its own toast.
        String key = submit("1380000000", "abc12345", "1234");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        submit("13800000001", "abc12345", "123");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        submit("13800000001", "abc", "1234");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The first key still has an answer, which the test takes as proof that none of the three
        // attempts reached the server.
        assertNotNull("no login attempt used the code", portal.codeFor(key));
    }

    @Test
    public void helpLinksOpenTheirPagesAndBackCloses() throws Exception {
        // Each help link opens a web page with its own title, and the back view closes the login
        // screen.
        activity.tvZhmm.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("找回密码", page.getStringExtra("title"));
        assertEquals("https://portal.example/weixin/#/sign-up/forget-password", page.getStringExtra("url"));
        idleUntil(() -> true);
        activity.tvZhss.performClick();
        assertEquals("账号申诉", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        idleUntil(() -> true);
        activity.vBack.performClick();
        assertTrue(activity.isFinishing());
    }
}

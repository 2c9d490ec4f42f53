package com.dradador.hbpolice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.dradador.hbpolice.api.ApiManage;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.prefs.SharePrefManager;
import com.dradador.hbpolice.ui.login.LoginModel;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import portal.PortalServer;

/**
 * Shared by the tests: the portal stand-in started once, a known state before each test, and
 * idling the main looper until a result is there.
 */
public final class AppTestSupport {

    private static PortalServer portal;

    /** Starts the portal once, points the app at it, logs out, marks the guide seen and drops stale subscribers. */
    public static PortalServer setUp() throws Exception {
        if (portal == null) {
            portal = PortalServer.start();
            System.setProperty(ApiManage.URL_PROPERTY, portal.url());
        }
        Global.clearAllData();
        SharePrefManager.setBoolean("isFirstUse", false);
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // a click's debounce is lifted by a main-looper task that a test may end before
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        return portal;
    }

    /** Logs in through the login model and stores the session as the login screen does. */
    public static void logIn(String phone, String password) {
        LoginModel model = new LoginModel();
        model.getCode().blockingFirst();
        HashMap<String, String> map = new HashMap<>();
        map.put("acountId", phone);
        map.put("password", password);
        map.put("verificationCode", portal.codeFor(portal.lastKey()));
        String token = (String) ((Map<?, ?>) model.login01(map).blockingFirst()).get("access_token");
        Global.setToken("Bearer " + token);
        Global.saveUserInfo(model.login02(token).blockingFirst().getData());
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("the main looper never reached the result");
    }
}

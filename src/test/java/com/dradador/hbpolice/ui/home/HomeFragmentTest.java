/*
 * Drives HomeFragment inside a real MainActivity: the banner, the service grids, the card list,
 * the notice flipper and the scanner. Every test calls start() first, because activity and
 * fragment stay null until then. start() registers this object on EventBus, so "login" and
 * "logout" messages land in events. Pages opened from the fragment are read back from the
 * activity's queue of started intents. The helpers poll that queue because some pages open only
 * after queued work has run.
 */
package com.dradador.hbpolice.ui.home;

import static android.os.Looper.getMainLooper;
import static com.dradador.hbpolice.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradador.hbpolice.AppTestSupport;
import com.dradador.hbpolice.MainActivity;
import com.dradador.hbpolice.R;
import com.dradador.hbpolice.bean.MessageEvent;
import com.dradador.hbpolice.bean.UserBean;
import com.dradador.hbpolice.global.Global;
import com.dradador.hbpolice.ui.home.adapter.CardAdapter;
import com.dradador.hbpolice.ui.home.bean.CardBean;
import com.dradador.hbpolice.ui.login.LoginActivity;
import com.dradador.hbpolice.ui.web.WebActivity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;
    private HomeFragment fragment;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    private void start() throws InterruptedException {
        // Registered before the activity is built, so an event posted during start-up is still
        // recorded, such as the logout in unauthorizedErrorLogsOutAndReloadsCards.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Looks the home fragment up in the activity's content container. The cast fails if
        // another fragment is shown there.
        fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        idleUntil(() -> fragment.rvWdzj.getChildCount() > 0);
    }

    private void logIn() {
        AppTestSupport.logIn("13800000001", "abc12345");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must be on screen after the idle.
     */
    private void click(RecyclerView list, int position) throws InterruptedException {
        idleUntil(() -> true);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Robolectric removes the intent it returns. Each call therefore yields the next started
     * screen, and null once none is left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertPage(String title, String url) throws InterruptedException {
        // A one-element array, because the lambda may only capture effectively final locals and
        // must still hand the found intent out.
        Intent[] page = new Intent[1];
        idleUntil(() -> (page[0] = next()) != null);
        assertEquals(WebActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(title, page[0].getStringExtra("title"));
        assertEquals(url, page[0].getStringExtra("url"));
    }

    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * Reads the adapter's data list rather than the views, so card values can be checked whatever
     * is on screen.
     */
    private CardBean card(int position) {
        return ((CardAdapter) fragment.rvWdzj.getAdapter()).getData().get(position);
    }

    @Test
    public void newsBannerShowsItsImagesAndTurns() throws Exception {
        start();
        ViewPager pager = (ViewPager) fragment.banner.getChildAt(0);
        // Four banner pages. After five seconds of looper time the pager has turned once, from
        // item 0 to 1.
        assertEquals(4, pager.getAdapter().getCount());
        idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void gridsOpenTheirPages() throws Exception {
        start();
        click(fragment.rvCyyw, 0);
        // The expected URL comes from HomeModel itself, so this checks the wiring rather than a
        // fixed address.
        assertPage("驾驶证业务", new HomeModel().getCYYW().get(0).getUrl());
        click(fragment.rvWy, 1);
        assertPage("我的办件", "https://wsgaj.chutianyun.gov.cn/weixin/#/MyHandlingList");
        click(fragment.rvRmyy, 4);
        assertPage("机动车查询", "https://wsgaj.chutianyun.gov.cn/weixin/#/lllegalQuery");
        // Position 0 of the app grid opens the scanner instead of a web page.
        click(fragment.rvRmyy, 0);
        assertOpens(CaptureActivity.class);
    }

    @Test
    public void trafficAppsFetchTheirPageWhenLoggedIn() throws Exception {
        start();
        // While logged out, this app opens the login screen. The same tap after logIn() opens its
        // page.
        click(fragment.rvRmyy, 1);
        assertOpens(LoginActivity.class);
        logIn();
        click(fragment.rvRmyy, 1);
        assertPage("违法处理", "https://portal.example/weixin/#/traffic/violation");
        click(fragment.rvRmyy, 3);
        assertPage("快撤理赔", "https://portal.example/weixin/#/traffic/claim");
    }

    @Test
    public void cardsFollowTheLoginState() throws Exception {
        start();
        // Eight cards, with empty numbers while logged out.
        assertEquals(8, fragment.rvWdzj.getAdapter().getItemCount());
        assertEquals("", card(0).getCardNum());
        logIn();
        // The test posts the login event itself, so the filled numbers below come from the
        // fragment reloading on that event.
        EventBus.getDefault().post(new MessageEvent("login"));
        idleUntil(() -> "420102199001011234".equals(card(0).getCardNum()));
        assertEquals("张三", card(0).getOwnerName());
        assertEquals("鄂A12345", card(2).getCardNum());
        // The last card has no number even after login.
        assertEquals("", card(7).getCardNum());
        // The fetched ID number must appear in no log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("420102199001011234")));
        Global.clearAllData();
        // Clearing the data and posting "logout" must empty the cards again.
        EventBus.getDefault().post(new MessageEvent("logout"));
        idleUntil(() -> "".equals(card(0).getCardNum()));
    }

    @Test
    public void cardTapOpensItsPageOrLogin() throws Exception {
        start();
        click(fragment.rvWdzj, 1);
        assertOpens(LoginActivity.class);
        logIn();
        click(fragment.rvWdzj, 1);
        assertPage("驾驶证", "https://portal.example/weixin/#/driverLicense");
    }

    @Test
    public void everyNoticePageIsShownNewestFirst() throws Exception {
        start();
        // Waits for all 13 notices. The first child is the one numbered 13, so the list runs
        // newest first, and the flipper is already cycling.
        idleUntil(() -> fragment.viewFlipper.getChildCount() == 13);
        TextView first = fragment.viewFlipper.getChildAt(0).findViewById(R.id.tv_news_title);
        assertEquals("关于调整户籍业务办理时间的公告（第13号）", first.getText().toString());
        assertEquals("2026-11-26", ((TextView) fragment.viewFlipper.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertTrue(fragment.viewFlipper.isFlipping());
        // A tap on the flipper opens the full notice list rather than the notice being shown.
        fragment.viewFlipper.performClick();
        assertPage("公示公告", "https://portal.example/weixin/#/announcementList");
    }

    @Test
    public void moreLinksOpenTheirPages() throws Exception {
        start();
        fragment.tvCyywMore.performClick();
        assertPage("常用业务", "https://portal.example/weixin/#/mattersCenter");
        fragment.tvRmyyMore.performClick();
        assertPage("热门应用", "https://portal.example/weixin/#/hotApply");
        // Only the documents link needs a login. The other two open their pages while logged out.
        fragment.tvWdzjMore.performClick();
        assertOpens(LoginActivity.class);
        logIn();
        idleUntil(() -> true);
        fragment.tvWdzjMore.performClick();
        assertPage("我的证件", "https://portal.example/weixin/#/electronicCertificate");
    }

    /**
     * Opens the scanner from the fragment and feeds CaptureActivity one frame holding text as a QR
     * code. It then hands the scanner's result back to MainActivity, as onActivityResult would
     * receive it.
     */
    private void scan(String text) throws Exception {
        idleUntil(() -> true);
        fragment.vScan.performClick();
        // Taking the scanner intent off the queue here means a later next() sees only what the
        // result opened.
        Intent scanner = next();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        // A 200 by 200 QR matrix turned into row-major ARGB pixels. Index i is x = i % 200, y = i
        // / 200, so i = 201 is (1, 1). Set modules become opaque black and the rest opaque white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % 200, i / 200) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // onFrame must report that it decoded the frame.
        assertTrue(capture.onFrame(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)));
        shadowOf(activity).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanResultIsShownAndAQrWithTokenAndTypeOpensItsPage() throws Exception {
        start();
        // Plain text and a URL carrying token and type only show the scanned text in a toast. Only
        // the JSON form with token, type and typeUrl opens a page, built from typeUrl under the
        // common-services title.
        scan("police-123");
        assertEquals("扫描结果为：police-123", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        scan("https://portal.example/check?token=t9&type=2");
        assertEquals("扫描结果为：https://portal.example/check?token=t9&type=2", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        scan("{\"token\":\"t9\",\"type\":\"2\",\"typeUrl\":\"certificateCheck?id=9\"}");
        assertPage("常用业务", "https://portal.example/weixin/#/certificateCheck?id=9");
    }

    @Test
    public void unauthorizedErrorLogsOutAndReloadsCards() throws Exception {
        // With a token the backend rejects and an empty user, start-up is expected to end logged
        // out, with a "logout" event and empty cards.
        Global.setToken("Bearer unknown-token");
        Global.saveUserInfo(new Gson().fromJson("{}", UserBean.class));
        start();
        idleUntil(() -> events.contains("logout"));
        assertFalse(Global.hasLogin());
        assertEquals("", card(0).getCardNum());
    }
}

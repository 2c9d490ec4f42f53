/*
 * Checks how WebActivity is opened and titled. open() launches it through WebActivity.Builder from
 * a plain caller activity and builds it from the intent that caller started. It then checks the
 * loaded URL, JavaScript, DOM storage and the starting title, and makes the chrome client receive
 * a page title. With autoTitle off the given title stays; with it on, the page's title replaces
 * it.
 */
package com.dradador.hbpolice.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dradador.hbpolice.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity open(boolean autoTitle) throws Exception {
        AppTestSupport.setUp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.open(new WebActivity.Builder().setContext(caller).setTitle("违法处理")
                .setAutoTitle(autoTitle).setUrl("https://portal.example/weixin/#/traffic/violation"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://portal.example/weixin/#/traffic/violation", page.getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.webView.getSettings().getDomStorageEnabled());
        assertEquals("违法处理", web.tvTitle.getText().toString());
        // The page reports its own title only after the initial title is shown, and each test then
        // reads which title won.
        page.getWebChromeClient().onReceivedTitle(web.webView, "交通违法处理");
        return web;
    }

    @Test
    public void fixedTitleStays() throws Exception {
        assertEquals("违法处理", open(false).tvTitle.getText().toString());
    }

    @Test
    public void autoTitleFollowsThePage() throws Exception {
        assertEquals("交通违法处理", open(true).tvTitle.getText().toString());
    }
}

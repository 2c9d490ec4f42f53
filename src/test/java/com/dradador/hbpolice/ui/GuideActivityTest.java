/*
 * Follows a first launch end to end. With "isFirstUse" true, MainActivity finishes at once and
 * starts GuideActivity with type 0. The guide is paged by tapping, and its last tap opens
 * MainActivity and clears the flag. A MainActivity built afterwards stays open.
 */
package com.dradador.hbpolice.ui;

import static com.dradador.hbpolice.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dradador.hbpolice.AppTestSupport;
import com.dradador.hbpolice.MainActivity;
import com.dradador.hbpolice.prefs.SharePrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstStartShowsTheGuideThenHome() throws Exception {
        AppTestSupport.setUp();
        SharePrefManager.setBoolean("isFirstUse", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(0, guideIntent.getIntExtra("type", -1));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // The button stays hidden. Each tap on the pager's first child moves one page on, from 0
        // to 3 across the four pages.
        assertEquals(View.GONE, guide.button.getVisibility());
        assertEquals(4, guide.viewpager.getAdapter().getCount());
        for (int page = 1; page <= 3; page++) {
            guide.viewpager.getChildAt(0).performClick();
            assertEquals(page, guide.viewpager.getCurrentItem());
            idleUntil(() -> true);
        }
        // A tap on the last page ends the guide instead of paging, and the first-use flag is then
        // false.
        guide.viewpager.getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharePrefManager.getBoolean("isFirstUse", true));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(home.isFinishing());
    }
}

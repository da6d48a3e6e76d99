/*
 * Tests the loading screen against a ConfigServer reply. It checks the stored preferences and
 * AppConst values, whether a banner AdView was put into the ad frame, and when the close button
 * appears and where it leads. Each test launches its own activity through launch, which keeps the
 * server up only until the reply has reached the main looper.
 */
package com.zenvotec.statussaver.statusvideo.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.zenvotec.statussaver.statusvideo.ConfigServer;
import com.zenvotec.statussaver.statusvideo.common.AppConst;
import com.zenvotec.statussaver.statusvideo.main.MainActivity;
import com.zenvotec.statussaver.statusvideo.utils.SharedPrefsUtils;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Returns only after the config callback has run, so every assertion in the tests sees the
     * activity's state after the response.
     */
    private LoadingActivity launch(MockResponse response) throws Exception {
        try (ConfigServer server = new ConfigServer(response)) {
            LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            server.awaitReply();
            return activity;
        }
    }

    @Test
    public void configIsStoredAndCloseButtonShowsAfterFiveSeconds() throws Exception {
        LoadingActivity activity = launch(ConfigServer.standInConfig());

        SharedPrefsUtils prefs = SharedPrefsUtils.getInstance(activity);
        assertEquals("stand-in-banner-unit", prefs.getString("app_ad_banner"));
        assertEquals("stand-in-inter-unit", prefs.getString("app_ad_inter"));
        assertTrue(prefs.getBoolean("is_show_banner"));
        assertFalse(prefs.getBoolean("is_show_inter"));
        assertEquals("stand-in-banner-unit", AppConst.id_banner);
        assertEquals("stand-in-inter-unit", AppConst.id_inter);
        assertTrue(AppConst.isShowBanner);
        assertFalse(AppConst.isShowInter);
        // With the banner flag on, an AdView is inserted as the ad frame's first child.
        assertTrue(activity.frameAdLoading.getChildAt(0) instanceof AdView);

        // 4900 ms plus 100 ms brackets the five-second delay on the looper's simulated clock: the
        // button is still hidden just before five seconds and visible exactly at five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, activity.btnClose.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, activity.btnClose.getVisibility());
    }

    @Test
    public void closeOpensMainAndFinishes() throws Exception {
        LoadingActivity activity = launch(ConfigServer.standInConfig());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The button is visible after five seconds, so the click reaches its handler; it must
        // start MainActivity and finish the loading screen.
        activity.btnClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noBannerWhenTheConfigSaysSo() throws Exception {
        // With the banner flag false, the frame stays empty while the interstitial flag still
        // reaches AppConst.
        LoadingActivity activity = launch(new MockResponse().setBody(
                "{\"ad_banner_id\":\"b\",\"ad_inter_id\":\"i\",\"is_show_inter\":true,\"is_show_banner\":false}"));

        assertTrue(AppConst.isShowInter);
        assertEquals(0, activity.frameAdLoading.getChildCount());
    }

    @Test
    public void missingKeyLeavesCloseButtonHidden() throws Exception {
        // This test fixes the behaviour for a config without is_show_banner: the close button
        // stays hidden even after ten seconds, and no banner is added.
        LoadingActivity activity = launch(new MockResponse().setBody(
                "{\"ad_banner_id\":\"b\",\"ad_inter_id\":\"i\",\"is_show_inter\":false}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, activity.btnClose.getVisibility());
        assertEquals(0, activity.frameAdLoading.getChildCount());
    }

    @Test
    public void failedFetchStillShowsCloseButtonAfterFiveSeconds() throws Exception {
        // A 500 reply goes to onError. The close button still appears after five seconds, and no
        // banner is added.
        LoadingActivity activity = launch(new MockResponse().setResponseCode(500).setBody("down"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, activity.btnClose.getVisibility());
        assertEquals(0, activity.frameAdLoading.getChildCount());
    }
}

/*
 * Tests MainActivity's two tabs against files created in the WhatsApp status folder on
 * Robolectric's external storage. The listed helper lays out each RecyclerView, taps every cell
 * and reads back the PreviewActivity intent, so a list is checked by what its taps open. In that
 * intent, fileImg gives the file, and img is 1 for an image and 0 for a video. setUp clears
 * AppConst's static interstitial settings, so the ad is off unless a test turns it on.
 */
package com.zenvotec.statussaver.statusvideo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvotec.statussaver.statusvideo.R;
import com.zenvotec.statussaver.statusvideo.common.AppConst;
import com.zenvotec.statussaver.statusvideo.preview.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private File statuses;

    @Before
    public void setUp() {
        AppConst.isShowInter = false;
        AppConst.id_inter = null;
        // The folder the lists are expected to read statuses from; tests create it only when they
        // need it.
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    private void status(String name) throws IOException {
        statuses.mkdirs();
        // createNewFile returns false if the name already exists, so a name used twice in one test
        // fails here.
        assertTrue(new File(statuses, name).createNewFile());
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> listed(MainActivity activity, int listId, int cellId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring with 0, 0 (unspecified mode) and laying out 100000 pixels tall gives every
        // item a bound view holder, so findViewHolderForAdapterPosition finds each position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Intent preview = tap(activity, list, cellId, i);
            // Each entry is the file name, a colon and the img extra, for example a.jpg:1. Sorting
            // makes the comparison independent of the adapter's order.
            names.add(new File(preview.getStringExtra("fileImg")).getName() + ":" + preview.getStringExtra("img"));
        }
        Collections.sort(names);
        return names;
    }

    private static Intent tap(MainActivity activity, RecyclerView list, int cellId, int position) {
        // Idling runs whatever the click posted before the next started activity is read; the
        // assert fails if the tap opened nothing or opened a different activity.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cellId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void pagerHoldsImageThenVideoTab() {
        MainActivity activity = start();
        assertEquals(2, activity.tabBarId.getTabCount());
        assertEquals("Image", activity.tabBarId.getTabAt(0).getText().toString());
        assertEquals("Video", activity.tabBarId.getTabAt(1).getText().toString());
    }

    @Test
    public void tabsListTheirKindsAndTapOpensPreview() throws IOException {
        status("a.jpg");
        status("b.gif");
        status("c.mp4");
        status("d.txt");
        MainActivity activity = start();

        // b.gif is listed in both tabs, as 1 under images and 0 under videos, while c.mp4 is
        // listed only under videos and d.txt in neither.
        assertEquals(List.of("a.jpg:1", "b.gif:1"), listed(activity, R.id.rvImage, R.id.itemImage));
        assertEquals(List.of("b.gif:0", "c.mp4:0"), listed(activity, R.id.rvVideo, R.id.itemVideo));
        assertEquals(View.GONE, activity.findViewById(R.id.txtNothing).getVisibility());
    }

    @Test
    public void tapOpensPreviewAfterTheInterstitialCloses() throws IOException {
        // With the interstitial on, every tap must still end in the preview intent that listed
        // reads.
        AppConst.isShowInter = true;
        AppConst.id_inter = "inter";
        status("a.jpg");
        status("c.mp4");
        MainActivity activity = start();

        // The ad shows for most taps, not all: tap often enough that both paths run.
        for (int i = 0; i < 10; i++) {
            assertEquals(List.of("a.jpg:1"), listed(activity, R.id.rvImage, R.id.itemImage));
            assertEquals(List.of("c.mp4:0"), listed(activity, R.id.rvVideo, R.id.itemVideo));
        }
    }

    @Test
    public void tapOnAStatusThatExpiredSinceTheListWasMadeOpensThatStatus() throws IOException {
        status("a.jpg");
        status("c.mp4");
        MainActivity activity = start();
        // The files are deleted after the lists were built, so the taps use paths the adapters
        // already hold, and the preview must still receive them.
        assertTrue(new File(statuses, "a.jpg").delete());
        assertTrue(new File(statuses, "c.mp4").delete());

        assertEquals(List.of("a.jpg:1"), listed(activity, R.id.rvImage, R.id.itemImage));
        assertEquals(List.of("c.mp4:0"), listed(activity, R.id.rvVideo, R.id.itemVideo));
    }

    @Test
    public void emptyOrMissingFolderShowsNothingText() {
        // No status folder exists yet, so both empty texts show and the image list is hidden. The
        // second start repeats the check with an existing but empty folder.
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNothing).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNothingVideo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvImage).getVisibility());

        statuses.mkdirs();
        activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNothing).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNothingVideo).getVisibility());
    }

    @Test
    public void pullToRefreshPicksUpNewFiles() throws Exception {
        MainActivity activity = start();
        // The file appears after the lists were built, so only the two refresh listeners can bring
        // it in.
        status("new.gif");

        refresh(activity.findViewById(R.id.refreshImage));
        refresh(activity.findViewById(R.id.refreshVideo));

        assertEquals(List.of("new.gif:1"), listed(activity, R.id.rvImage, R.id.itemImage));
        assertEquals(List.of("new.gif:0"), listed(activity, R.id.rvVideo, R.id.itemVideo));
    }

    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read and called directly; this helper depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void helpButtonShowsDialog() {
        MainActivity activity = start();
        activity.btnQuestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The latest dialog must be showing with the help message in its standard message view.
        assertEquals(activity.getString(R.string.help_message),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareButtonSendsLinkToTheApp() {
        MainActivity activity = start();
        activity.btnShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and its text must end
        // with ?id= followed by the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }
}

/*
 * Tests PreviewActivity opened with the fileImg path of a four-byte file in the status folder and
 * an img extra, "1" for an image or "0" for a video. A download is checked through its copy in
 * WSDownloader on external storage: the name pattern, the bytes, the media-scan record and the
 * toast. Share and send are checked through the ACTION_SEND intent wrapped in the started chooser.
 * setUp turns both ad flags off.
 */
package com.zenvotec.statussaver.statusvideo.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.zenvotec.statussaver.statusvideo.common.AppConst;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private File status;

    @Before
    public void setUp() throws IOException {
        AppConst.isShowInter = false;
        AppConst.isShowBanner = false;
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        status = new File(dir, "status.bin");
        // The bytes matter only for the byte-for-byte comparison with the saved copy.
        Files.write(status.toPath(), new byte[]{1, 2, 3, 4});
    }

    private PreviewActivity open(String img) {
        // The extras use the same keys the lists send when a cell is tapped.
        Intent intent = new Intent().putExtra("fileImg", status.toString()).putExtra("img", img);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageShowsPictureAndVideoPlaysLooping() {
        PreviewActivity image = open("1");
        assertEquals(View.VISIBLE, image.imgPreview.getVisibility());
        assertEquals(View.GONE, image.videoPreview.getVisibility());

        PreviewActivity video = open("0");
        assertEquals(View.GONE, video.imgPreview.getVisibility());
        assertEquals(View.VISIBLE, video.videoPreview.getVisibility());
        // ShadowVideoView records the URI set on the view. Calling its prepared listener with a
        // fresh MediaPlayer shows that the activity turns looping on and starts playback.
        ShadowVideoView player = shadowOf(video.videoPreview);
        assertEquals(status.getAbsolutePath(), player.getVideoURIString());
        MediaPlayer mediaPlayer = new MediaPlayer();
        player.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    private File saveAndFindCopy(String img, String pattern) throws IOException {
        PreviewActivity activity = open(img);
        tap(activity.btnDownPreview);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "WSDownloader").listFiles();
        // Exactly one file must exist, so each test that calls this may save only once.
        assertEquals(1, saved.length);
        // The name must be IMG_ or VIDEO_, then eight digits, an underscore and six digits, then
        // .jpg or .mp4 depending on the kind.
        assertTrue(saved[0].getName(), saved[0].getName().matches(pattern));
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved[0].toPath()));
        // The shadow records every path passed to MediaScannerConnection.scanFile, which is the
        // call MediaScannerWrapper makes.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals("Saved status", ShadowToast.getTextOfLatestToast());
        return saved[0];
    }

    @Test
    public void downloadCopiesImageIntoWsDownloader() throws IOException {
        saveAndFindCopy("1", "IMG_\\d{8}_\\d{6}\\.jpg");
    }

    @Test
    public void downloadCopiesVideoAfterTheInterstitialCloses() throws IOException {
        AppConst.isShowInter = true;
        AppConst.id_inter = "inter";
        saveAndFindCopy("0", "VIDEO_\\d{8}_\\d{6}\\.mp4");
    }

    @Test
    public void saveWithNoSaveFolderOrOfAnExpiredStatusSavesNothing() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // Shared storage is no folder here, so WSDownloader can't be made.
        ShadowEnvironment.setExternalStorageDirectory(status.toPath());
        // This first save has no folder to write into, so it must save nothing and leave nothing
        // for the scanner.
        tap(open("1").btnDownPreview);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());

        // Second case: the status file itself is gone, so the WSDownloader folder must exist but
        // stay empty, and no path reaches the scanner.
        assertTrue(status.delete());
        tap(open("1").btnDownPreview);
        assertEquals(0, new File(root, "WSDownloader").list().length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void shareSendsTheFile() {
        PreviewActivity activity = open("1");
        tap(activity.btnSharePreview);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // EXTRA_STREAM carries a file URI of the status itself, and no target package is set, so
        // any app may receive the share.
        assertEquals(Uri.fromFile(status), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(send.getPackage());
    }

    @Test
    public void sendGoesToWhatsAppOnlyWhenInstalled() {
        PreviewActivity activity = open("1");
        // Without com.whatsapp installed, the button starts nothing and shows a toast. Once
        // Robolectric's package manager lists that package, the send intent targets it.
        tap(activity.btnDbPreview);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        tap(activity.btnDbPreview);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(status), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backClosesThePreview() {
        PreviewActivity activity = open("1");
        tap(activity.btnBackPreview);
        assertTrue(activity.isFinishing());
    }
}

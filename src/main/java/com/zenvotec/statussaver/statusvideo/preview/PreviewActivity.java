/*
 * Shows one saved status file, either an image or a video, and lets the user save a copy, share
 * it, or send it to WhatsApp. onCreate sets up a progress dialog and an interstitial and binds the
 * views. initView then reads the file path and type from the intent extras and shows the file with
 * Glide or a looping VideoView, and initAds adds a banner when AppConst allows it. The save button
 * runs saveFileMedia either at once or after the interstitial closes. saveFileMedia uses
 * exportFile to copy the file into a folder on external storage, then has the media scanner index
 * the copy. The img value decides the copy's name and extension and the MIME type used for
 * sharing.
 */
package com.zenvotec.statussaver.statusvideo.preview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvotec.statussaver.statusvideo.R;
import com.zenvotec.statussaver.statusvideo.common.AppConst;
import com.zenvotec.statussaver.statusvideo.utils.MediaScannerWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewActivity extends AppCompatActivity {
    private static final String TAG = "PreviewActivity";
    @BindView(R.id.btnBackPreview)
    ImageView btnBackPreview;
    @BindView(R.id.btnDownPreview)
    ImageView btnDownPreview;
    @BindView(R.id.btnDbPreview)
    ImageView btnDbPreview;
    @BindView(R.id.frameAdsPreview)
    FrameLayout frameAdsPreview;
    @BindView(R.id.btnSharePreview)
    ImageView btnSharePreview;
    @BindView(R.id.videoPreview)
    VideoView videoPreview;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.framePreview)
    RelativeLayout framePreview;
    /**
     * statusFile is built from the fileImg extra. img equal to "1" means image, and any other value
     * means video.
     */
    File statusFile;
    String fileImg;
    String img;
    private InterstitialAd mInterstitialAd;
    /**
     * A folder under the external storage root: if the root is /storage/emulated/0, copies go to
     * /storage/emulated/0/WSDownloader/.
     */
    private static final String DIR_SAVE = "/WSDownloader";
    /**
     * Set only when isShowInter is true. The interstitial can load only in that case, and the
     * direct save path checks the flag, so every reload gets a built request.
     */
    private AdRequest adRequest;
    /**
     * Not cancelable, so the user cannot dismiss it while a save is waiting for the interstitial
     * to close.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setCancelable(false);

        // The interstitial is always created so isLoaded can be called later. When isShowInter is
        // false it never loads, and saving takes the direct path.
        mInterstitialAd = new InterstitialAd(this);
        if (AppConst.isShowInter) {
            mInterstitialAd.setAdUnitId(AppConst.id_inter);
            adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }


        // initView and initAds both use bound views, so they must run after bind.
        ButterKnife.bind(this);
        initView();
        initAds();
    }

    private void initView() {
        Intent intent = getIntent();
        // Both extras are required: fileImg goes to the File constructor and img is compared with
        // equals, so a missing extra fails here.
        fileImg = intent.getStringExtra("fileImg");
        statusFile = new File(fileImg);
        Log.e(TAG, "initView: " + statusFile);
        img = intent.getStringExtra("img");


        if (img.equals("1")) {
            imgPreview.setVisibility(View.VISIBLE);
            videoPreview.setVisibility(View.GONE);
            Glide.with(getApplicationContext())
                    .load(statusFile)
                    .apply(new RequestOptions().centerCrop()).into(imgPreview);
        } else {
            imgPreview.setVisibility(View.GONE);
            videoPreview.setVisibility(View.VISIBLE);

            // The plain absolute path is parsed into a Uri with no scheme and passed to the
            // VideoView.
            Uri uri = Uri.parse(statusFile.getAbsolutePath());
            videoPreview.setVideoURI(uri);
            videoPreview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Looping makes the preview replay until the screen is closed.
                    mediaPlayer.setLooping(true);
                    videoPreview.start();
                }
            });


        }


    }
    private void initAds() {
        if (AppConst.isShowBanner) {

            AdView adView = new AdView(PreviewActivity.this);
            // BANNER is the standard 320x50 dp size, smaller than the rectangle on the loading
            // screen.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppConst.id_banner);
            adView.loadAd(new AdRequest.Builder().build());
            frameAdsPreview.addView(adView);
        }

    }

    @OnClick({R.id.btnBackPreview, R.id.btnDownPreview, R.id.btnSharePreview, R.id.btnDbPreview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBackPreview:
                onBackPressed();
                break;
            case R.id.btnDownPreview:
                // The dialog stays up until the save has run: right after the save on the direct
                // path, or after the ad closes on the interstitial path.
                progressDialog.show();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The save waits for onAdClosed, so nothing is copied until the user leaves
                    // the ad. The ad is then reloaded with adRequest for the next save.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            boolean saved = saveFileMedia();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), saved ? "Saved status" : "Status not saved", Toast.LENGTH_SHORT).show();
                            mInterstitialAd.loadAd(adRequest);
                        }
                    });

                } else {
                    // Reached when no interstitial is ready, because the flag is off or the ad has
                    // not finished loading, so the file is saved at once.
                    boolean saved = saveFileMedia();
                    Toast.makeText(getApplicationContext(), saved ? "Saved status" : "Status not saved", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    if (AppConst.isShowInter) {
                        mInterstitialAd.loadAd(adRequest);
                    }
                }



                break;
            case R.id.btnSharePreview:
                shareImg(statusFile);
                break;
            case R.id.btnDbPreview:
                onClickWhatsApp(framePreview, statusFile);
                break;
        }
    }

    private boolean saveFileMedia() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + DIR_SAVE + "/";
        File toPath = new File(path);
        if (!toPath.exists()) {

            // The mkdirs result is only logged; exportFile checks the folder again and throws if
            // it still does not exist.
            Log.e(TAG, "onViewClicked 2: " + toPath.mkdirs() + "   " + path);
        }
        try {
            File exported = exportFile(statusFile, toPath);
            // Scanning registers the copy with the media store, so gallery apps can list it.
            MediaScannerWrapper mediaScannerWrapper = new MediaScannerWrapper(getApplicationContext(),
                    exported.getPath(), null);
            mediaScannerWrapper.scan();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Copies src into dst under a timestamped name and returns the new file. Throws IOException when
     * dst is missing and cannot be created, or the copy fails.
     */
    private File exportFile(File src, File dst) throws IOException {
        //if folder does not exist
        if (!dst.exists() && !dst.mkdir()) {
            throw new IOException("Cannot create " + dst);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final File file;
        // The extension comes from img, not from the source file: "1" gives
        // IMG_<yyyyMMdd_HHmmss>.jpg, and any other value gives VIDEO_<yyyyMMdd_HHmmss>.mp4, with
        // one-second resolution.
        if (img.equals("1")) {
            file = new File(dst.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            file = new File(dst.getPath() + File.separator + "VIDEO_" + timeStamp + ".mp4");
        }
        Log.e(TAG, "exportFile: " + timeStamp);


        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            // The source is opened first, so a missing source throws before the destination file
            // is created.
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(file).getChannel();
        } catch (FileNotFoundException e) {
            // The copy can't be made: close what was opened and let the caller report it.
            if (inChannel != null)
                inChannel.close();
            throw e;
        }
        try {
            // Copies from position 0 for the source's full size, straight from one channel to the
            // other.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            // Both channels are closed whether the copy finishes or throws.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
        return file;
    }

    /**
     * Shares through the system chooser using a file Uri with an image or video MIME type.
     */
    private void shareImg(File imgFile) {
        Intent share = new Intent(Intent.ACTION_SEND);
        Uri imageUri = Uri.fromFile(imgFile);
        // The MIME type follows img, just as the saved file's extension does.
        share.setType(img.equals("1") ? "image/*" : "video/*");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(share, "Share image status"));
    }


    public void onClickWhatsApp(View view, File imgFile) {
        PackageManager pm = getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType(img.equals("1") ? "image/*" : "video/*");
            Uri imageUri = Uri.fromFile(imgFile);
            // throws NameNotFoundException when WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // setPackage limits the chooser to WhatsApp's own targets, and only after the package
            // lookup above has succeeded.
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Loads the app's ad settings before the main screen opens. onCreate binds the views and calls
 * loadData, which fetches a JSON object and writes its banner id, interstitial id and two show
 * flags to SharedPrefsUtils. It then calls getData and initAds in that order. getData copies the
 * saved values into the static AppConst fields, and initAds reads those fields to decide whether
 * to add a banner to frameAdLoading. The close button ends this screen and opens MainActivity.
 */
package com.zenvotec.statussaver.statusvideo.loading;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenvotec.statussaver.statusvideo.R;
import com.zenvotec.statussaver.statusvideo.common.AppConst;
import com.zenvotec.statussaver.statusvideo.main.MainActivity;
import com.zenvotec.statussaver.statusvideo.utils.SharedPrefsUtils;

import org.json.JSONObject;

public class LoadingActivity extends AppCompatActivity {
    private static final String TAG = "LoadingActivity";
    /**
     * ButterKnife.bind fills these views in onCreate, and they stay null until then.
     */
    @BindView(R.id.btnClose)
    ImageView btnClose;
    @BindView(R.id.imgBanner)
    ImageView imgBanner;
    @BindView(R.id.frameAdLoading)
    FrameLayout frameAdLoading;

    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Binding must come before loadData, because the delayed runnable in getData and the
        // banner added in initAds both use bound views.
        ButterKnife.bind(this);

        loadData();
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {

        // finish removes this screen, so Back from MainActivity does not return to it.
        Intent i = new Intent(LoadingActivity.this, MainActivity.class);
        startActivity(i);
        finish();

    }

    /**
     * The close button is only shown from getData. On a network error getData still runs on the
     * values saved in prefs, so the button shows; a response with a missing key leaves it hidden.
     */
    public void loadData() {
        AndroidNetworking.get("https://ads-config.example/api_ads/master/status_saver_app.json")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // These defaults are kept only when the response is null: empty ids
                            // and false flags are then written, replacing values saved earlier.
                            String id_banner = "";
                            String id_inter = "";
                            boolean isShowInter = false;
                            boolean isShowBanner = false;
                            if (response != null) {
                                // Each getter throws JSONException when its key is absent. All
                                // four reads come before any put, so one missing key leaves every
                                // saved pref unchanged and skips getData and initAds.
                                id_banner = response.getString("ad_banner_id");
                                id_inter = response.getString("ad_inter_id");
                                isShowInter = response.getBoolean("is_show_inter");
                                isShowBanner = response.getBoolean("is_show_banner");
                            }

                            SharedPrefsUtils sharedPrefsUtils = SharedPrefsUtils.getInstance(LoadingActivity.this);
                            sharedPrefsUtils.putString("app_ad_banner", id_banner);
                            sharedPrefsUtils.putString("app_ad_inter", id_inter);
                            sharedPrefsUtils.putBoolean("is_show_inter", isShowInter);
                            sharedPrefsUtils.putBoolean("is_show_banner", isShowBanner);


                            // getData must run before initAds, since initAds reads
                            // AppConst.isShowBanner and AppConst.id_banner, which getData has just
                            // refreshed.
                            getData();
                            initAds();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("TAG", "onError: " + anError.getErrorBody());
                        // Uses the values saved by an earlier successful fetch, but initAds is not
                        // called, so no banner is added on this path.
                        getData();
                    }
                });
    }

    public void getData() {
        Log.e(TAG, "getData: " + AppConst.id_banner);

        // The AppConst fields are static and shared; PreviewActivity later reads the ad ids and
        // flags from them.
        AppConst.id_banner = SharedPrefsUtils.getInstance(this).getString("app_ad_banner");
        AppConst.id_inter = SharedPrefsUtils.getInstance(this).getString("app_ad_inter");
        AppConst.isShowBanner = SharedPrefsUtils.getInstance(this).getBoolean("is_show_banner");
        AppConst.isShowInter = SharedPrefsUtils.getInstance(this).getBoolean("is_show_inter");


        // The close button appears 5 s after the config is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnClose.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    /**
     * The banner is built in code, so nothing is added to frameAdLoading when isShowBanner is
     * false. MEDIUM_RECTANGLE is AdMob's 300x250 dp size.
     */
    private void initAds() {
        if (AppConst.isShowBanner) {
            Log.e(TAG, "initAds: trueee");
            AdView adView = new AdView(LoadingActivity.this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(AppConst.id_banner);
            adView.loadAd(new AdRequest.Builder().build());
            frameAdLoading.addView(adView);
        }
    }
}

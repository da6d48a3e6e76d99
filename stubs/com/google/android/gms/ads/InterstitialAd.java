/*
 * Stand-in for Google Mobile Ads: no ad is fetched or drawn. An interstitial counts as loaded once
 * loadAd is called with an ad unit id set; as in the real SDK, loadAd with no ad unit id set throws
 * IllegalStateException. show() un-loads it and reports it closed on the next
 * turn of the main looper, so a listener set just after show() still hears of it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) {
            throw new IllegalStateException("loadAd needs an ad unit id");
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}

package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Audience Network's interstitial: loadAd() answers onAdLoaded through the main
 * looper unless destroy() came first, and show() logs the placement and calls
 * onInterstitialDisplayed. No ad is fetched.
 */
public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean show() {
        Log.i("InterstitialAd", "shown: " + placementId);
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** A destroyed ad answers no more: a load still pending is dropped. */
    public void destroy() {
        listener = null;
    }
}

/*
 * Keeps one process-wide interstitial ad ready and shows it on request. init starts the ad SDK,
 * and once it is initialized loadAd requests the placement, setting adLoaded when an ad arrives.
 * showAd either reports closed at once when nothing is loaded, or consumes the loaded ad and shows
 * it. Whether showing fails or completes, it requests the next ad and then reports closed, so a
 * caller can put its next step in onAdClosed whether or not an ad played.
 */
package com.Cylalia.OfBanGartegamen2023.ads;

import android.app.Activity;

import com.Cylalia.OfBanGartegamen2023.inp.Config;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityHelp {
    /**
     * Created on the first getInstance call and kept for the life of the process, so every screen
     * that uses it shares adLoaded.
     */
    private static UnityHelp instance;
    /**
     * True only between a loaded ad and the next showAd call.
     */
    private boolean adLoaded = false;

    public static UnityHelp getInstance() {
        if (instance == null)
            instance = new UnityHelp();
        return instance;
    }

    public void init(Activity activity) {
        // testMode is passed as false. A failed initialization is ignored, so adLoaded stays false
        // and showAd then reports closed immediately.
        UnityAds.initialize(activity.getApplicationContext(), Config.UNITY_GAME_ID, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                loadAd();
            }
            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });
    }

    private void loadAd() {
        UnityAds.load(Config.UNITY_INTERSTITIAL_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                adLoaded = true;
            }
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            }
        });
    }

    public void showAd(Activity activity, final AdCalbackListener listener) {
        // With no ad ready the listener runs synchronously, before showAd returns.
        if (!adLoaded) {
            listener.onAdClosed();
            return;
        }
        // Cleared before showing, so a second showAd made during this one sees no ad and closes at
        // once instead of reusing the same ad.
        adLoaded = false;
        UnityAds.show(activity, Config.UNITY_INTERSTITIAL_ID, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // Reloads before notifying the caller, so a later showAd can find an ad once the
                // load arrives.
                loadAd();
                listener.onAdClosed();
            }
            @Override
            public void onUnityAdsShowStart(String placementId) {
            }
            @Override
            public void onUnityAdsShowClick(String placementId) {
            }
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                loadAd();
                listener.onAdClosed();
            }
        });
    }

    /**
     * The caller's single hook for continuing after an ad, whether it played, failed or was never
     * loaded.
     */
    public interface AdCalbackListener {
        void onAdClosed();
    }
}

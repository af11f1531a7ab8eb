// Stand-in for the ad network: no interstitial ad is loaded or shown.
package com.dravitia.fivevideocalllivetalk.AdsCode;

import android.app.Activity;

public class AllAdsKeyPlace {
    public static void LoadInterstitialAds(Activity activity) {
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
    }
}

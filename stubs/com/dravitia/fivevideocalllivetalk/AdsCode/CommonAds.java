// Stand-in for the ad network: no banner or native ad is loaded, and the ad containers stay empty.
package com.dravitia.fivevideocalllivetalk.AdsCode;

import android.app.Activity;
import android.widget.RelativeLayout;

public class CommonAds {
    public static void NativeBannerAds(Activity activity, RelativeLayout adsContainer, RelativeLayout bannerLayout) {
    }

    public static void BannerAds(Activity activity, RelativeLayout bannerContainer) {
    }
}

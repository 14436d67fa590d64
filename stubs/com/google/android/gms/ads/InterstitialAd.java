// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not
// rebuilt. No ad is ever served, so none is loaded and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // No ad is served, and nothing reaches the network.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

// Stand-in for the ad SDK's listener: the interstitial stand-in calls onAdClosed when it is shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}

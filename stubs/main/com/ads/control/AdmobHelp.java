// Stand-in for the private ads helper library (com.ads.control), which no registry serves.
// No ad is ever loaded, so an interstitial closes at once.
package com.ads.control;

import android.app.Activity;
import android.content.Context;

public class AdmobHelp {
    private static AdmobHelp instance;

    public static AdmobHelp getInstance() {
        if (instance == null) {
            instance = new AdmobHelp();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void loadNative(Activity activity) {
    }

    public void showInterstitialAd(AdCloseListener listener) {
        listener.onAdClosed();
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}

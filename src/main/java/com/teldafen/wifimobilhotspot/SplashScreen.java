/*
 * Shows a splash layout while the ad helpers start, then after a fixed delay asks AdmobHelp to
 * show an interstitial. Once that ad is closed, it opens MainActivity and finishes. A pending
 * delayed run is removed when the activity is destroyed.
 */
package com.teldafen.wifimobilhotspot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ads.control.AdmobHelp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashScreen extends Activity {
    Handler mHandler;
    Runnable run;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spash_screen);
        AdmobHelp.getInstance().init(this);
        MobileAds.initialize(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mHandler=new Handler();
        run=new Runnable() {
            @Override
            public void run() {
                // MainActivity only opens from onAdClosed. Navigation depends on AdmobHelp
                // invoking this listener.
                AdmobHelp.getInstance().showInterstitialAd(new AdmobHelp.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        finish();
                    }
                });
            }
        };
        // Waits 7000 ms, so the splash stays up for at least 7 seconds before the ad step.
        mHandler.postDelayed(run,7000);


    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable so it cannot start MainActivity after this activity is
        // gone, for example after the user leaves during the 7 s delay.
        if(mHandler!=null&&run!=null)
            mHandler.removeCallbacks(run);
        super.onDestroy();

    }
}

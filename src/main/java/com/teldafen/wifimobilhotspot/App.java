/*
 * Initializes OneSignal push at process start, showing foreground pushes as notifications and
 * unsubscribing when notifications get disabled.
 */
package com.teldafen.wifimobilhotspot;

import android.app.Application;

import com.onesignal.OneSignal;

public class App extends Application {
    @Override
    public void onCreate() {
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}

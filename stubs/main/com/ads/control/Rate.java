// Stand-in for the private ads helper library's rating prompt (com.ads.control), which no registry
// serves: rating opens the store page, the other answer leaves the screen.
package com.ads.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ads.control.funtion.UtilsApp;

public class Rate {
    public static void Show(final Activity activity, int mode) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you like this app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UtilsApp.RateApp(activity);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}

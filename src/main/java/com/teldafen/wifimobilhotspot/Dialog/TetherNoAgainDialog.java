/*
 * Shows the same tether-settings prompt as TetherDialog, but inflates the noagain variant of the
 * layout. It binds btnOpen, btnCancel and cbAgain from that layout, wires Open to the Settings
 * tethering screen and Cancel to dismiss, and stores the tether flag when the box is checked. The
 * dialog cannot be cancelled by back or outside touch.
 */
package com.teldafen.wifimobilhotspot.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import com.teldafen.wifimobilhotspot.Fution.SharePreferenceUtils;
import com.teldafen.wifimobilhotspot.R;

public class TetherNoAgainDialog extends Dialog {


    private Activity mContext;
    Button btnOpen,btnCancel;
    CheckBox cbAgain;

    public TetherNoAgainDialog(Activity context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The noagain layout must still define btnOpen, btnCancel and cbAgain. Otherwise
        // findViewById returns null and initEvents fails when it sets listeners.
        setContentView(R.layout.fragment_dialog_open_wifi_config_noagain);

        initViews();
        initEvents();
    }


    private void initEvents() {
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingAndroid();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cbAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbAgain.isChecked())
                {
                    // Saves the same tether flag as TetherDialog. Only a checked click writes, and
                    // nothing resets it here.
                    SharePreferenceUtils.getInstance(mContext).setAgainTether(true);
                }
            }
        });
    }

    private void initViews() {
        btnOpen=findViewById(R.id.btnOpen);
        btnCancel=findViewById(R.id.btnCancel);
        cbAgain=findViewById(R.id.cbAgain);
    }
    /**
     * Opens TetherSettings in a new task through an explicit component; the intent carries no
     * extras.
     */
    private void openSettingAndroid()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);

    }
}

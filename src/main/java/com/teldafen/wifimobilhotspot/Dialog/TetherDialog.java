/*
 * Shows a modal prompt offering to open the system tethering settings, with a checkbox that saves
 * a preference. The constructor sets the layout, binds the three views and then attaches the
 * listeners. Neither the back key nor an outside touch closes it, so only Cancel dismisses it.
 * Opening settings leaves the dialog showing.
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

public class TetherDialog extends Dialog {


    private Activity mContext;
    Button btnOpen,btnCancel;
    CheckBox cbAgain;

    public TetherDialog(Activity context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.fragment_dialog_open_wifi_config);

        // Binding runs after setContentView, because the ids are only found in the inflated
        // layout.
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
                    // Writes true once the box is checked. A later uncheck saves nothing, so the
                    // stored flag stays true.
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
     * Launches the Settings tethering screen as a launcher-style main intent. NEW_TASK starts it
     * in its own task. An absent component throws from startActivity.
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

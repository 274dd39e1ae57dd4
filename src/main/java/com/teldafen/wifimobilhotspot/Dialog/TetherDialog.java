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

/**
 * Modal prompt that opens the system tethering settings, with an option not to show again.
 */
public class TetherDialog extends Dialog {


    private Activity mContext;
    Button btnOpenn,btnCancell;
    CheckBox cbAgainn;

    public TetherDialog(Activity context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.fragment_dialog_open_wifi_config);

        initViews();
        initEvents();
    }

    private void initEvents() {
        btnOpenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingAndroid();
            }
        });
        btnCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only the checked state writes the preference; unchecking leaves an earlier true in
        // place.
        cbAgainn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbAgainn.isChecked())
                {
                    SharePreferenceUtils.getInstance(mContext).setAgainTether(true);
                }
            }
        });
    }

    private void initViews() {
        btnOpenn=(Button)findViewById(R.id.btnOpen);
        btnCancell=(Button)findViewById(R.id.btnCancel);
        cbAgainn=(CheckBox)findViewById(R.id.cbAgain);
    }
    private void openSettingAndroid()
    {
        // Targets the TetherSettings component explicitly; the call is not guarded, so it throws
        // where that activity is absent.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
        intent.setComponent(cn);
        // NEW_TASK starts settings in its own task rather than stacking it on this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);

    }
}

/*
 * Shows a modal prompt about mobile data that can send the user to the system data-usage screen.
 * The constructor inflates the layout, then binds the views, then attaches the listeners. The
 * "again" checkbox can save a flag through SharePreferenceUtils.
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

public class MobileDataDialog extends Dialog {


    private Activity mContext;
    Button btnOpen,btnCancel;
    CheckBox cbAgain;

    public MobileDataDialog(Activity context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The content view must be set before initViews runs, since findViewById looks up ids in
        // this layout and would return null before it.
        setContentView(R.layout.fragment_dialog_check_mobile_data);
        initViews();
        initEvents();
    }

    private void initEvents() {
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // An explicit component in the system Settings package; if the device has no such
                // activity, startActivity throws and nothing here catches it.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$DataUsageSummaryActivity"));
                mContext.startActivity(intent);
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
                // Only the checked state writes a value. Unchecking the box later does not clear
                // the flag already saved.
                if(cbAgain.isChecked())
                {
                    SharePreferenceUtils.getInstance(mContext).setMobileData(true);
                }
            }
        });
    }

    private void initViews() {
        btnOpen=findViewById(R.id.btnOpen);
        btnCancel=findViewById(R.id.btnCancel);
        cbAgain=findViewById(R.id.cbAgain);
    }
}

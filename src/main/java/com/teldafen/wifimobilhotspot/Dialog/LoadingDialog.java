/*
 * Shows a modal, untitled progress dialog from the dialog_loading layout, which neither the back
 * key nor an outside touch can dismiss, so the owner must close it in code.
 */
package com.teldafen.wifimobilhotspot.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.teldafen.wifimobilhotspot.R;

public class LoadingDialog extends Dialog {
    private Activity mContext;
    public LoadingDialog(Activity context) {
        super(context, R.style.Theme_AppCompat_DayNight_Dialog);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);

    }
}

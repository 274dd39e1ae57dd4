package com.teldafen.wifimobilhotspot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened over the system's write-settings page; tells the user what to switch on there.
 */
public class GuideSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_setting);
        findViewById(R.id.btnGotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this returns the user to the write-settings page this screen was opened
                // over.
                finish();
            }
        });
    }
}

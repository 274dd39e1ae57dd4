package com.teldafen.wifimobilhotspot.Fution;

import android.content.Context;
import android.content.SharedPreferences;

import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.KEY_DATA;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.LANGUAGE;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.NAME;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.PASSWIFI;

public class SharePreferenceUtils {
    private  static  SharePreferenceUtils instance ;
    private Context mmContext ;
    private SharedPreferences pre ;
    private SharedPreferences.Editor eeditor;
    private  String mName;
    private String mPass;
    private SharePreferenceUtils (Context context) {
        mmContext = context;
        pre = mmContext.getSharedPreferences(KEY_DATA,Context.MODE_PRIVATE);
        eeditor = pre.edit();
    }
  /**
   * Lazy singleton without locking; the first caller's context is kept for the life of the
   * process, and later contexts are ignored.
   */
  public  static  SharePreferenceUtils  getInstance(Context context) {
        if (instance ==null) {
            instance = new SharePreferenceUtils(context);
        }
        return instance;
    }


    public String getLanguage() {
        // Falls back to "en" until a language has been saved.
        String mLanguage = pre.getString(LANGUAGE,"en");
        return mLanguage;
    }

    public void saveLanguage(String key) {
        // commit() writes synchronously on the calling thread, so every setter blocks until the
        // file is written.
        eeditor.putString(LANGUAGE,key);
        eeditor.commit();
    }
    /**
     * Returns true only on the first call ever, then stores false, so a second call in the same
     * launch already sees false.
     */
    public boolean getFirstRun() {
        boolean vl = pre.getBoolean("first_run_app",true);
        if (vl) {
            eeditor.putBoolean("first_run_app",false);
            eeditor.commit();
        }
        return vl;
    }



    public  String getname() {
        // Defaults to "WIFI HOTSPOT" when no name has been saved.
        String mName = pre.getString(NAME,"WIFI HOTSPOT");
        return  mName;
    }
    public void setName(String name) {
        eeditor.putString(NAME,name);
        eeditor.commit();
    }


    public  String getPassWifi() {
        // Defaults to "123456789" until a password is saved.
        String pass = pre.getString(PASSWIFI,"123456789");
        return  pass;
    }
    public void setPassWifi(String password) {
        eeditor.putString(PASSWIFI,password);
        eeditor.commit();
    }



    // tethering state, false by default
    public boolean getAgainTether() {
        boolean state = pre.getBoolean("AgainTether",false);
                return state;
    }

    public void setAgainTether(boolean state) {
        eeditor.putBoolean("AgainTether",state);
        eeditor.commit();
    }

    //MOBILDATA
    public boolean getMobileData() {
        boolean state = pre.getBoolean("MobileData",false);
        return state;
    }

    public void setMobileData(boolean state) {
        eeditor.putBoolean("MobileData",state);
        eeditor.commit();
    }
    // TEST FIRST INSTALL
    public boolean isFrist() {
        return pre.getBoolean("FristInstall",true);

    }

    public  void setFrist(boolean state

    ) {
        eeditor.putBoolean("FristInstall",state);
        eeditor.commit();
    }

}

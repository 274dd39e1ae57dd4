/*
 * Keeps app settings in one private SharedPreferences file, reached through a lazily built shared
 * instance. Each setter writes through the single editor made in the constructor and calls commit,
 * which writes synchronously. Each getter returns a fixed default when its key was never stored.
 * getInstance must be called before any accessor.
 */
package com.teldafen.wifimobilhotspot.Fution;

import android.content.Context;
import android.content.SharedPreferences;

import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.KEY_DATA;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.LANGUAGE;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.NAME;
import static com.teldafen.wifimobilhotspot.Fution.SharePreferenceConstant.PASSWIFI;

public class SharePreferenceUtils {
    private  static  SharePreferenceUtils instance ;
    private Context mContext ;
    private SharedPreferences pre ;
    private SharedPreferences.Editor editor;
    private  String mName;
    private String mPass;
    private SharePreferenceUtils (Context context) {
        mContext = context;
        pre = mContext.getSharedPreferences(KEY_DATA,Context.MODE_PRIVATE);
        editor = pre.edit();
    }
  /**
   * Only the context from the first call is used; later calls return the existing instance and
   * ignore their argument.
   */
  public  static  SharePreferenceUtils  getInstance(Context context) {
        if (instance ==null) {
            instance = new SharePreferenceUtils(context);
        }
        return instance;
    }


    public String getLanguage() {
        return pre.getString(LANGUAGE,"en");
    }

    public void saveLanguage(String key) {
        editor.putString(LANGUAGE,key);
        editor.commit();
    }
    /**
     * Read-and-clear flag: the first call on a fresh store returns true and stores false, so every
     * later call returns false.
     */
    public boolean getFirstRun() {
        boolean vl = pre.getBoolean("first_run_app",true);
        if (vl) {
            editor.putBoolean("first_run_app",false);
            editor.commit();
        }
        return vl;
    }



    public  String getName() {
        // Falls back to "WIFI HOTSPOT" until setName stores a value.
        return pre.getString(NAME,"WIFI HOTSPOT");
    }
    public void setName(String name) {
        editor.putString(NAME,name);
        editor.commit();
    }


    public  String getPassWifi() {
        // Falls back to "123456789" until setPassWifi stores a value.
        return pre.getString(PASSWIFI,"123456789");
    }
    public void setPassWifi(String password) {
        editor.putString(PASSWIFI,password);
        editor.commit();
    }



    // tethering state, false by default
    public boolean getAgainTether() {
        return pre.getBoolean("AgainTether",false);
    }

    public void setAgainTether(boolean state) {
        editor.putBoolean("AgainTether",state);
        editor.commit();
    }

    //MOBILDATA
    public boolean getMobileData() {
        return pre.getBoolean("MobileData",false);
    }

    public void setMobileData(boolean state) {
        editor.putBoolean("MobileData",state);
        editor.commit();
    }
    // TEST FIRST INSTALL
    public boolean isFirst() {
        // Uses its own key, separate from getFirstRun, and stays true until setFirst(false) is
        // stored.
        return pre.getBoolean("FristInstall",true);

    }

    public  void setFirst(boolean state

    ) {
        editor.putBoolean("FristInstall",state);
        editor.commit();
    }

}

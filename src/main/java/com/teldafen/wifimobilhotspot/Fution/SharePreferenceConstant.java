/*
 * Holds the preference file name and key strings that SharePreferenceUtils reads and writes.
 */
package com.teldafen.wifimobilhotspot.Fution;

public class SharePreferenceConstant {
    public  static  final  String KEY_DATA = "data_app";

    public  static  final String LANGUAGE = "language";

    public  static  final  String NAME = "NAME";

    public static  final String PASSWIFI = "PASSWIFI";
}

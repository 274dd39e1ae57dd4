/*
 * Declares one permission-name string constant, Manifest.permission.C2D_MESSAGE.
 */
package com.teldafen.wifimobilhotspot;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.wifimobilhotspot.permission.C2D_MESSAGE";
    }
}

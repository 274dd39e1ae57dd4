/*
 * Subclasses are told whether a tethering start request failed or succeeded.
 */
package com.teldafen.wifimobilhotspot.Oreon;

/**
 * Callback for tethering start
 */
abstract public class StartTetheringCallback {
    abstract public void onTetheringFailed();
    abstract public void onTetheringStarted();
}

// Stand-in for Google Play services maps (com.google.android.gms.maps.UiSettings).
package com.google.android.gms.maps;

/**
 * Both setters ignore their argument, whereas the real ones toggle gestures and zoom buttons.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}

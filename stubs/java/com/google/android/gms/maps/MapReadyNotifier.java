// Stand-in for Google Play services maps: the part the two map fragments share. It holds the
// fragment's GoogleMap and hands it, on the main thread, to each callback once the fragment's
// view exists, as the real map does when it has loaded.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class MapReadyNotifier {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            post(callback);
        } else {
            waiting.add(callback);
        }
    }

    void onViewReady() {
        ready = true;
        for (OnMapReadyCallback callback : waiting) {
            post(callback);
        }
        waiting.clear();
    }

    void onViewGone() {
        ready = false;
    }

    private void post(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}

// Stand-in for Google Play services maps (com.google.android.gms.maps.MapFragment): the
// framework-Fragment form of SupportMapFragment.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public class MapFragment extends Fragment {

    private final MapReadyNotifier notifier = new MapReadyNotifier();

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain coloured view stands where the real fragment draws map tiles.
        FrameLayout surface = new FrameLayout(inflater.getContext());
        surface.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        notifier.onViewReady();
        return surface;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        notifier.onViewGone();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        notifier.getMapAsync(callback);
    }
}

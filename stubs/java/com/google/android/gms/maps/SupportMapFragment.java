// Stand-in for Google Play services maps (com.google.android.gms.maps.SupportMapFragment): an
// androidx Fragment showing a plain map surface whose GoogleMap becomes ready once the view is
// created.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final MapReadyNotifier notifier = new MapReadyNotifier();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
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

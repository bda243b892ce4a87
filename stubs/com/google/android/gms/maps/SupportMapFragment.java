// Stand-in for Google Play services Maps (SupportMapFragment), which Maven Central lacks. It holds
// only the members this project calls; its map draws nothing (see GoogleMap).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap moMap = new GoogleMap();

    public SupportMapFragment() {
    }

    /**
     * Hands this fragment's map to the callback later on the main thread, never from inside this
     * call; every call gets the same map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(moMap);
            }
        });
    }
}

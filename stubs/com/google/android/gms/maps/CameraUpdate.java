// Stand-in for Google Play services Maps (CameraUpdate), which Maven Central lacks. Opaque to
// callers: a camera target and zoom that GoogleMap.moveCamera applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng moTarget;
    final float mfZoom;

    CameraUpdate(LatLng target, float zoom) {
        moTarget = target;
        mfZoom = zoom;
    }
}

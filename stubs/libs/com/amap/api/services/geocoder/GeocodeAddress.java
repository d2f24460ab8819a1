// Stand-in for Amap geocoding: a found address (none is found here).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    public LatLonPoint getLatLonPoint() {
        return null;
    }
}

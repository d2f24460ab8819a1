// Stand-in for Amap geocoding: an address to look up.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String mLocationName;

    public GeocodeQuery(String locationName, String city) {
        // The city is dropped here; Amap's query keeps it.
        mLocationName = locationName;
    }

    public String getLocationName() {
        return mLocationName;
    }
}

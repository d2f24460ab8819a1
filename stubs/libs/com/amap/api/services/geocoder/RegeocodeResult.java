// Stand-in for Amap geocoding: a reverse-geocode result (never made here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}

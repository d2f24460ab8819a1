// Stand-in for Amap search: a point (the searches here find none).
package com.amap.api.services.core;

public class LatLonPoint {
}

// Stand-in for Amap route search: a ride route result (never made here).
package com.amap.api.services.route;

public class RideRouteResult {
}

// Stand-in for Amap route search: a bus route result (never made here).
package com.amap.api.services.route;

public class BusRouteResult {
}

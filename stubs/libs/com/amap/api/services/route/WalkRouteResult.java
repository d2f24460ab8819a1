// Stand-in for Amap route search: a walk route result (never made here).
package com.amap.api.services.route;

public class WalkRouteResult {
}

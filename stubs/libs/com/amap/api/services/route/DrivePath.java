// Stand-in for Amap route search: a drive path (none is found here).
package com.amap.api.services.route;

public class DrivePath {
}

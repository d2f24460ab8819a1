// Stand-in for the Amap map (no map service here): holds no overlays.
package com.amap.api.maps;

public class AMap {
    public void clear() {
    }
}

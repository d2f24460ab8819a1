/*
 * Exposes a driving-route overlay for the logistics map whose constructor and methods all have
 * empty bodies. Nothing is stored or drawn, and the calls may come in any order or not at all.
 */
package com.garvolix.mall.order.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 物流地图上的驾车路线覆盖物。这里的高德地图是不绘制任何内容的替身，所以路线不画出，各方法为空操作。
 */
public class DrivingRouteOverlay {

    /**
     * Ignores every argument and keeps no reference to the map, path or points.
     */
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
    }

    //设置节点marker是否显示
    public void setNodeIconVisibility(boolean visible) {
    }

    //是否用颜色展示交通拥堵情况
    public void setIsColorfulline(boolean colorful) {
    }

    public void removeFromMap() {
    }

    public void addToMap() {
    }

    //移动镜头到路线范围
    public void zoomToSpan() {
    }
}

// SmartRefreshLayout v1 layout type: the v2 layout's methods.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

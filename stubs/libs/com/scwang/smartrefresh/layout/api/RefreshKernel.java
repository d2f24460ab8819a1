// SmartRefreshLayout v1 kernel type: the v2 kernel's methods.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel extends com.scwang.smart.refresh.layout.api.RefreshKernel {
}

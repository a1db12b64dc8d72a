// Stand-in for the 1.x com.scwang.smartrefresh.layout (not served here): the 1.x name of the 2.0.5 kernel's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}

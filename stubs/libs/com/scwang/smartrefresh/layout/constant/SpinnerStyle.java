// SmartRefreshLayout v1 spinner style; the ordinal is the v2 kernel's SpinnerStyle.values index.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate here; the library's v1 enum also has Scale, FixedBehind, FixedFront and
     * MatchLayout.
     */
    Translate
}

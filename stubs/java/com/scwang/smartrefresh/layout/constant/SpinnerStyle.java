// Stand-in for SmartRefreshLayout 1.x SpinnerStyle: the served 2.x style values under the 1.x name.
package com.scwang.smartrefresh.layout.constant;

public final class SpinnerStyle {

    public static final com.scwang.smart.refresh.layout.constant.SpinnerStyle FixedBehind = com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind;

    private SpinnerStyle() {
    }
}

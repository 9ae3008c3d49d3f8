// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: the served 2.x classic footer under the 1.x name.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}

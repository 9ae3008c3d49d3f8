/*
 * Shows a progress dialog on a fragment when the callback is built and dismisses it once the
 * request succeeds or fails; a failure is also shown as a toast. The fragment is held only weakly,
 * so a callback that outlives its fragment does not keep it alive. Each dialog step is skipped
 * when the fragment is gone or loading was turned off.
 */
package com.braleto.nlcloudlabel.net;

import com.braleto.app.net.BaseHttpCallBack;
import com.braleto.app.support.SupportFragment;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;

import java.lang.ref.WeakReference;

public class SimpleHttpCallBack extends BaseHttpCallBack {
    private boolean isShowLoading;
    private final WeakReference<SupportFragment> weakReference;

    public SimpleHttpCallBack() {
        // With no fragment, neither dialog step ever runs, and only the failure toast remains.
        this(null, false, null);
    }

    public SimpleHttpCallBack(SupportFragment fragment) {
        this(fragment, true, null);
    }

    public SimpleHttpCallBack(SupportFragment fragment, String tip) {
        this(fragment, true, tip);
    }

    public SimpleHttpCallBack(SupportFragment fragment, boolean isShowLoading, String tip) {
        this.weakReference = new WeakReference<>(fragment);
        this.isShowLoading = isShowLoading;
        SupportFragment sf = this.weakReference.get();
        if (sf != null && isShowLoading) {
            // A null tip falls back to the loading string resource.
            sf.showProgressDialog(tip == null ? fragment.getResources().getString(R.string.loading) : tip);
        }
    }

    @Override
    public void onSuccess(String data) {
        SupportFragment sf = this.weakReference.get();
        if (sf != null && isShowLoading) {
            sf.dismissProgressDialog();
        }
    }

    @Override
    public void onFailure(String error) {
        SupportFragment sf = this.weakReference.get();
        if (sf != null && isShowLoading) {
            sf.dismissProgressDialog();
        }

        // The toast is shown even when the fragment has already been released.
        ToastUtil.showToast(error, false);
    }
}

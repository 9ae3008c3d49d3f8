/*
 * Screen titled 关于我们 that shows the app version and reacts to three rows. The service phone row
 * opens the dialer. The agreement and privacy rows open the in-app browser on fixed pages. A
 * single click handler tells the rows apart by view id.
 */
package com.braleto.nlcloudlabel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.braleto.app.BaseSimpleFragment;
import com.braleto.app.utils.AppUtil;
import com.braleto.nlcloudlabel.R;
import com.braleto.nlcloudlabel.databinding.FragmentAboutUsBinding;

public class AboutUsFragment extends BaseSimpleFragment<FragmentAboutUsBinding> implements View.OnClickListener {

    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String setupTitle() {
        return "关于我们";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    protected void initView(View rootView) {
        T.setOnClickListener(this);

        // The version name comes from the running package, so version 2.1 shows as 版本 V2.1.
        T.tvVersion.setText("版本 V" + AppUtil.getVersionName(_mActivity));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_service_tel) {
            // Dashes are stripped from the displayed number before dialing, so 400-123-4567
            // becomes 4001234567.
            String number = T.tvServiceTel.getText().toString().trim().replaceAll("-", "");
            callPhone(number);
        } else if (id == R.id.ll_service_agreement) {
            // Both documents stay inside the app in BrowserFragment, with the second argument used
            // as the page title.
            start(BrowserFragment.newInstance("https://cloud.vendor.example/software_protocol.html", "用户协议"));
        } else if (id == R.id.ll_privacy_policy) {
            start(BrowserFragment.newInstance("https://cloud.vendor.example/private.html", "隐私政策"));
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Unlike the links above, this hands the URL to whichever outside app handles ACTION_VIEW.
     */
    public void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}

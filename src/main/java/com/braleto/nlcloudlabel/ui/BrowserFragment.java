/*
 * Hosts a WebView that is built in code for the URL and title passed to newInstance. onCreate
 * reads them back, and initView builds, configures and loads the view. Links without an http or
 * https scheme, and downloads, are handed to outside apps. Page file-chooser requests open the
 * Matisse image picker, whose result returns through onActivityResult to the stored callback. A
 * page can close this screen through JsBridge.onFinish. Back steps through web history first. The
 * WebView follows the fragment's pause and resume and is torn down in onDestroy.
 */
package com.braleto.nlcloudlabel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.braleto.app.BaseFragment;
import com.braleto.app.helper.DialogHelper;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.utils.ToastUtil;
import com.braleto.nlcloudlabel.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * 浏览器 Fragment
 */
public class BrowserFragment extends BaseFragment implements DownloadListener {

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String mUrl;
    private String title;
    private LinearLayout mLayout;
    private WebView mWebView;
    private JsBridge mJsBridge;
    /**
     * Ties the Matisse result in onActivityResult back to a chooser opened by the page.
     */
    private static final int REQUEST_CODE_IMAGE = 100;
    /**
     * Set by onShowFileChooser and answered in onActivityResult, with either the picked images or
     * an empty array.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * The keys url and title must match the ones read in onCreate.
     */
    public static BrowserFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String setupTitle() {
        return this.title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void initView(View rootView) {
        // Binding is off, so the container is looked up by id. The WebView is created with the
        // activity and fills the container.
        mLayout = rootView.findViewById(R.id.web_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        mWebView = new WebView(_mActivity);
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();

        webSettings.setSupportZoom(false);               // 启用或禁用WebView支持变焦
        webSettings.setBuiltInZoomControls(Boolean.FALSE);    //启用或禁用WebView内置的缩放机制
        mWebView.requestFocusFromTouch();                      //让WebView根据触摸请求专注，当它变成可触摸模式。
        webSettings.setLoadWithOverviewMode(true);        //启用或禁用WebView加载页面到概览模式，WebView内容缩放超出屏幕限制的默认视图。
        webSettings.setUseWideViewPort(true);             //设置WebView正常布局算法(在自己的webView) 或 负载页面尽量将内容匹配到屏幕宽度，否则按默认页面需要缩放。
        webSettings.setDefaultTextEncodingName("utf-8");  //应用于HTML页面的默认编码
        webSettings.setLoadsImagesAutomatically(true);    //设置WebView是否加载图像资源
        //设置缩放图片屏幕密度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Low density maps to CLOSE and medium to MEDIUM; any other density, such as 480 dpi,
        // keeps FAR.
        int density = metrics.densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);               //设置WebView的密度，通过密度特定的资源
        // Starts the page at 100 percent scale.
        mWebView.setInitialScale(100);                         //page的起始缩放比例


        // JavaScript must be on for the JsBridge calls below to reach this fragment.
        webSettings.setJavaScriptEnabled(true);
        //web缓存
        saveData(webSettings);

        // Page window requests are handled in onCreateWindow, which reuses this same view.
        newWin(webSettings);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setDownloadListener(this);

        // 接口名称区分大小写 调用：JsBridge.onFinish();  关闭此页
        mJsBridge = new JsBridge();
        mWebView.addJavascriptInterface(mJsBridge, "JsBridge");

        // Relies on onCreate having already read mUrl.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Without arguments, the url and title stay null.
        if (arguments != null) {
            this.mUrl = arguments.getString("url");
            this.title = arguments.getString("title");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isShowLoading() {
        // Returns false so the base class shows no loading state.
        return false;
    }

    @Override
    protected boolean isEnableBinding() {
        // Returns false, which is why initView finds its views by id.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        // pauseTimers and resumeTimers act on all WebViews in the process, not just this one.
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // A link such as tel:123 or mailto:x is sent to an outside app, while http and
                // https links load in this view. Both paths return true. If starting the activity
                // throws, false is returned and the WebView handles the link itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    view.loadUrl(url);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reports state 1 to the base class each time a page finishes loading.
            setState(1);
        }
    };

    /**
     * 支持HTML弹窗
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The location prompt names the requesting origin. On confirm, access is granted for
            // that origin and the grant is not retained.
            DialogHelper.showConfirmDialog(_mActivity, origin + " 请求获取您的位置", () -> callback.invoke(origin, true, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The transport is given this same view, so content meant for a new window loads here.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until the picker returns. Returning true tells the WebView that
            // the request has been taken.
            mFilePathCallback = filePathCallback;
            pickImage(BrowserFragment.this, 1, REQUEST_CODE_IMAGE);
            return true;
        }
    };

    /**
     * <p>支持javascript打开新的窗口</p>
     */
    private void newWin(WebSettings webSettings) {
        // Multiple windows are off while JavaScript may still open windows, so window.open goes
        // through onCreateWindow into this view.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * <p>支持web 开启 localStorage</p>
     */
    private void saveData(WebSettings webSettings) {
        // Enables DOM storage, database storage and the app cache, with the cache placed in the
        // activity's cache directory.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        String dbPath = _mActivity.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(dbPath);
    }

    public void pickImage(Fragment fragment, int num, int requestCode) {
        // The picker allows num images and lets the user take a photo, saved through the provider
        // named after the package plus .fileprovider. The result goes to the given fragment's
        // onActivityResult under requestCode.
        Matisse.from(fragment)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppUtil.getPackageName(_mActivity) + ".fileprovider"))
                .maxSelectable(num)
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.dp_360))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.3f)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back steps through page history first. Only when none is left does it run onBackEvent,
        // and it always returns true to consume the press.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        onBackEvent();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The view is detached from its parent before it is blanked, stopped, stripped of its
            // clients and destroyed. The field is then set to null.
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Exposed to page script as JsBridge.
     */
    private class JsBridge {

        /**
         * 结束此页
         */
        @JavascriptInterface
        public void onFinish() {
            // JavascriptInterface methods are called off the main thread, so the fragment is
            // popped through runOnUiThread.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pop();
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are returned only when this request succeeds with at least one image.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            List<Uri> urls = Matisse.obtainResult(data);
            if (urls != null && !urls.isEmpty()) {
                Uri[] uris = new Uri[urls.size()];
                mFilePathCallback.onReceiveValue(urls.toArray(uris));
            }
        } else {
            // A cancelled picker, or any other request code, sends an empty array so that the
            // page's pending chooser request is closed.
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(new Uri[0]);
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are handed to an outside app through ACTION_VIEW; without one the user is told.
        // The user agent, content disposition, type and length are not used.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开该链接的应用", false);
        }
    }
}

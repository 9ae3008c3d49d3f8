/*
 * Builds every page as a RootLayout that holds the subclass layout as state 1, with an AppToolbar
 * title on top. The page opens on state 0 unless isShowLoading returns false. The subclass loads
 * its data in initData, which runs once the enter animation ends and again each time the state
 * layout reports a click. It shows the outcome with setState, and state 2 carries a text set into
 * the layout's error view.
 */
package com.braleto.app;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.support.SupportFragment;
import com.braleto.app.widget.AppToolbar;
import com.braleto.app.widget.RootLayout;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {
    /**
     * The entity class representing view in XML layer
     */
    protected T T;

    /**
     * The toolbar.
     */
    private AppToolbar mToolbar;

    /**
     * The status layout
     */
    private RootLayout mStateLayout;

    protected TextView mTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //最外层的布局
        mStateLayout = new RootLayout(_mActivity);
        mStateLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        //初始化可以做状态处理的页面
        View viewContent ;
        // With binding off the field T stays null, so such subclasses must find their views
        // through the view passed to initView.
        if (isEnableBinding()) {
            T = DataBindingUtil.inflate(inflater, getLayoutId(), mStateLayout, false);
            viewContent = T.getRoot();
        } else {
            viewContent = inflater.inflate(getLayoutId(), mStateLayout, false);
        }
        // The content is registered under state 1, which is the view initView receives and the one
        // setState(1) shows.
        mStateLayout.setStateLayout(1, viewContent);

        mToolbar = new AppToolbar(getContext());
        // initTitle runs here, before initView, so mTitleView is already set when subclasses
        // configure their views; its return value goes to addTitle.
        mStateLayout.addTitle(mToolbar, initTitle(mToolbar));
        initView(mStateLayout.getStateView(1));
        mStateLayout.setOnStateLayoutClickListener(mStateLayoutClickListener);
        if (isShowLoading()) {
            mStateLayout.setState(0);
        } else {
            mStateLayout.setState(1);
        }
        return mStateLayout;
    }

    public AppToolbar getToolbar() {
        return mToolbar;
    }

    public RootLayout getSateLayout() {
        return mStateLayout;
    }

    /***
     * 返回布局文件的ID
     */
    protected abstract int getLayoutId();

    @Override
    public SupportFragment getRootFragment() {
        SupportFragment parentFragment = this;
        // Climbs the parent chain to the outermost fragment; each ancestor must be a
        // SupportFragment or the cast throws ClassCastException.
        while (parentFragment.getParentFragment()!=null){
            parentFragment = (SupportFragment) parentFragment.getParentFragment();
        }
        return parentFragment;
    }

    /**
     * 初始化布局控件
     */
    protected void initView(View view) {

    }

    /**
     * 是否启用Databinding
     *
     */
    protected boolean isEnableBinding() {
        return true;
    }

    /**
     * 是否使用默认Loading布局文件
     *
     * @return true: 使用默认布局中的Loading布局 false:不使用
     */
    protected boolean isShowLoading() {
        return true;
    }

    protected String setupTitle() {
        return null;
    }

    protected TextView getTitleView() {
        return mTitleView;
    }

    /**
     * Adds a back arrow that calls onBackEvent and a bold 18sp centered title. The text is read
     * from setupTitle only once, so later changes go through getTitleView.
     */
    public boolean initTitle(AppToolbar toolbar) {
        ImageView view = toolbar.creatLeftView(ImageView.class);
        view.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_back));
        view.setOnClickListener(v -> onBackEvent());
        mTitleView = toolbar.creatCenterView(TextView.class);
        mTitleView.setTextSize(18);
        mTitleView.setText(setupTitle());
        mTitleView.setTextColor(this.getResources().getColor(R.color.colorTextPrimary));
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.build();
        return true;
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Data loading waits for the enter transition to finish, and it runs again on every retry
        // click.
        initData();
    }

    /***
     * 初始化数据，初始化完成建议把RootLayout的状态设置为STATE_CONTENT
     */
    protected abstract void initData();

    protected void onBackEvent() {
        pop();
    }

    protected void setState(int state) {
        setState(state,null);
    }

    protected void setState(int state, String message) {
        // A null or empty message leaves the previous error text in place, while setStateMessage
        // always overwrites it.
        if (!TextUtils.isEmpty(message)){
            mStateLayout.getTvError().setText(message);
        }
        mStateLayout.setState(state);
    }

    protected void setStateMessage(String message) {
        mStateLayout.setState(2);
        mStateLayout.getTvError().setText(message);
    }

    protected int getState() {
        return mStateLayout.getState();
    }
    private RootLayout.OnStateLayoutClickListener mStateLayoutClickListener = new RootLayout.OnStateLayoutClickListener() {
        @Override
        public void onClick() {
            // A click on the state layout acts as a retry: it switches back to state 0, or to
            // state 1 when loading is off, then calls initData again.
            setState(isShowLoading() ? 0 : 1);
            initData();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
       return new DefaultHorizontalAnimator();
    }
}

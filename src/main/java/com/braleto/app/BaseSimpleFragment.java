/*
 * Builds a plain page: the subclass layout, inflated with or without data binding, sits in a
 * RelativeLayout under an optional AppToolbar, and initView runs right away. Unlike BaseFragment
 * there are no loading, error or empty states, no retry and no initData step, so subclasses load
 * their data themselves.
 */
package com.braleto.app;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braleto.app.support.SupportFragment;
import com.braleto.app.utils.AppUtil;
import com.braleto.app.widget.AppToolbar;

import me.yokeyword.fragmentation.R;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseSimpleFragment<T extends ViewDataBinding> extends SupportFragment {

    /**
     * The entity class representing view in XML layer
     */
    protected T T;

    /**
     * The toolbar.
     */
    private AppToolbar mToolbar;

    protected TextView mTitleView;
    private RelativeLayout mRootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //最外层的布局
        mRootLayout = new RelativeLayout(_mActivity);
        mRootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        //初始化可以做状态处理的页面
        View viewContent;
        if (isEnableBinding()) {
            T = DataBindingUtil.inflate(inflater, getLayoutId(), mRootLayout, false);
            viewContent = T.getRoot();
        } else {
            viewContent = inflater.inflate(getLayoutId(), mRootLayout, false);
        }

        // Added before the toolbar, so the toolbar is drawn above the content wherever they
        // overlap.
        mRootLayout.addView(viewContent);

        mToolbar = new AppToolbar(getContext());
        //更改顶部导航样式
        if (initTitle(mToolbar)){
            int toolbarHeightDp = 56;
            // The height in dp depends on the API level and is converted to pixels by
            // AppUtil.dp2px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                toolbarHeightDp = 81;
            }
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,AppUtil.dp2px(_mActivity,toolbarHeightDp));
            mRootLayout.addView(mToolbar,titleParams);
            //如果不是纵向布局，删除在布局在toolbar底部的逻辑
            if (mToolbar.isVertical()){
                // The cast holds because inflating with mRootLayout as parent gives the content
                // RelativeLayout.LayoutParams. BELOW ties the content to the view with id
                // title_id.
                RelativeLayout.LayoutParams paramsToolbar = (RelativeLayout.LayoutParams) viewContent.getLayoutParams();
                paramsToolbar.addRule(RelativeLayout.BELOW, R.id.title_id);
                viewContent.setLayoutParams(paramsToolbar);
            }else {
                RelativeLayout.LayoutParams paramsToolbar = (RelativeLayout.LayoutParams) viewContent.getLayoutParams();
                paramsToolbar.removeRule(RelativeLayout.BELOW);
            }
        }
        // Runs after initTitle, so mTitleView is already set.
        initView(viewContent);
        return mRootLayout;
    }

    /**
     * Returns the RelativeLayout root, which has no state switching.
     */
    protected View getSateLayout() {
        return mRootLayout;
    }
    public AppToolbar getToolbar() {
        return mToolbar;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /***
     * 返回布局文件的ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局控件
     */
    protected abstract void initView(View view);

    /**
     * 是否启用Databinding
     */
    protected boolean isEnableBinding() {
        return true;
    }

    protected String setupTitle() {
        return null;
    }

    /**
     * Builds the same toolbar as BaseFragment's, plus a white background set after build; the
     * title text comes from setupTitle once.
     */
    public boolean initTitle(AppToolbar toolbar) {
        ImageView view = toolbar.creatLeftView(ImageView.class);
        view.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_arrow_back));
        view.setOnClickListener(v -> onBackEvent());
        mTitleView = toolbar.creatCenterView(TextView.class);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        mTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleView.setText(setupTitle());
        toolbar.build();
        toolbar.setBackgroundResource(R.color.colorWhite);
        return true;
    }
    /**
     * The back arrow pops this fragment; override this method to intercept back navigation.
     */
    protected void onBackEvent() {
        pop();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}

/*
 * Pins BaseQuickAdapter's holder type to BaseViewHolder; each constructor hands its layout id and
 * data straight to the superclass.
 */
package com.braleto.app;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {
    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}

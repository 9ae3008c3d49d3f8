package com.braleto.nlcloudlabel.widget.label.view;

import com.braleto.nlcloudlabel.widget.label.attr.Attr;

/**
 * Label view bound to an attribute; setAttr only stores it, refresh also redraws.
 */
public interface ILabel<T extends Attr> {

    /***
     * 初始化数据
     * @param binder
     */
    void init(T binder);

    /**
     * 获取binder
     *
     * @return
     */
    T getAttr();

    /**
     * 设置binder
     *
     * @param binder
     */
    void setAttr(T binder);

    /***
     * 刷新数据
     * @param binder
     */
    void refresh(T binder);

}

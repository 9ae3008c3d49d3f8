/*
 * Listener interface that receives an Attr through its onBefore method.
 */
package com.braleto.nlcloudlabel.widget.label;

import com.braleto.nlcloudlabel.widget.label.attr.Attr;

public interface OnPropertiesHookListener {
    void onBefore(Attr attr);
}

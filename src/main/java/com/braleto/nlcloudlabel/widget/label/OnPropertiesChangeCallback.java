/*
 * Callback receiving the AttrEnum key of a changed property.
 */
package com.braleto.nlcloudlabel.widget.label;

public interface OnPropertiesChangeCallback {
    void onChange(AttrEnum key);
}

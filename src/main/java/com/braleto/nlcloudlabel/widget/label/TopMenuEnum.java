/*
 * Lists seven top-menu actions, each tied to the drawable resource id that TopMenuAdapter shows as
 * its icon.
 */
package com.braleto.nlcloudlabel.widget.label;

import com.braleto.nlcloudlabel.R;

public enum TopMenuEnum {
    KEYBOARD(R.drawable.ic_menu_keyboard),
    DELETE(R.drawable.ic_menu_delete),
    ZOOM_IN(R.drawable.ic_menu_zoom_in),
    ZOOM_ON(R.drawable.ic_menu_zoom_on),
    GRAVITY(R.drawable.ic_menu_gravity),
    ROLLBACK(R.drawable.ic_menu_rollback),
    FORWARD(R.drawable.ic_menu_forward);

    TopMenuEnum(int icon) {
        this.icon = icon;
    }

    private int icon;

    public int getIcon() {
        return icon;
    }

    /**
     * Enum constants are shared app-wide, so this changes the icon everywhere that entry is shown.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}

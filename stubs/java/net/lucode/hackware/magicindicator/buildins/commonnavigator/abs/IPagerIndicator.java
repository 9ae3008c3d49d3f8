// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Bounds of every title, in the navigator's content coordinates.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}

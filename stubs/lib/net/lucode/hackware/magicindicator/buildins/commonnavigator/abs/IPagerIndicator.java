// Stand-in for MagicIndicator, written for this app: only the members it calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Stand-in for MagicIndicator's IPagerIndicator. Implementations are Views laid over the titles.
 */
public interface IPagerIndicator {

    void onPageScrolled(List<View> titles, int position, float positionOffset);
}

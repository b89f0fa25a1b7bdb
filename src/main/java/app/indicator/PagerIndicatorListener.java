/*
 * Forwards ViewPager page-change callbacks to the navigator held by a MagicIndicator, cast to
 * CommonNavigator. Scroll-state changes are stored in the navigator's TabScrollState, while scroll
 * and selection events go to the navigator's own handlers. Each callback does nothing while the
 * indicator holds no navigator.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import pager.IPagerNavigator;
import navigation.CommonNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;

    public PagerIndicatorListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The state is recorded only once the navigator has an adapter.
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            CommonNavigator commonNavigator = (CommonNavigator) navigator;
            if (commonNavigator.adapter != null) {
                commonNavigator.tabScrollState.scrollState = state;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        IPagerNavigator navigator = this.indicator.a;
        // The navigator takes the offset before the position, and positionOffsetPixels is not
        // passed on.
        if (navigator != null) {
            ((CommonNavigator) navigator).onPageScrolled(positionOffset, position);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        IPagerNavigator navigator = this.indicator.a;
        if (navigator != null) {
            ((CommonNavigator) navigator).onPageSelected(position);
        }
    }
}

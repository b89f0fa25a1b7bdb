/*
 * Keeps per-tab colour-transition and selection state for a CommonNavigator's title row and
 * applies it to the title views. onTabScrolled and updateTabScroll blend a
 * ColorTransitionTitleView's selectedColor and normalColor by a scroll fraction and record a ratio
 * per tab in tabOffsets. updateTabScroll reads those ratios back to decide whether a neighbour of
 * currentIndex still needs updating. selectTab and deselectTab record a selection flag, and
 * deselectTab also scrolls the navigator's scroll view toward the tab. navigator, selectedTabs and
 * tabOffsets are assigned outside this class, and the two sparse arrays are used without null
 * checks.
 */
package app.indicator;

import util.ColorUtil;

import navigation.CommonNavigator;
import titleview.CommonPagerTitleView;
import position.PositionData;
import titles.ColorTransitionTitleView;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

public final class TabScrollState {
    public int currentIndex;
    public boolean scrollFollowing;
    public CommonNavigator navigator;
    public int pendingIndex;
    public SparseBooleanArray selectedTabs;

    /**
     * Last ViewPager scroll state, written by PagerIndicatorListener; the value 1, ViewPager's
     * dragging state, forces colour updates in both scroll methods.
     */
    public int scrollState;
    public SparseArray tabOffsets; // 每个tab最近一次记录的渐变比例
    public int previousIndex;
    public float scrollOffset;

    /**
     * 在selectedTabs中将tab记为true
     *
     * @param index 索引
     */
    public final void selectTab(int index) {
        CommonNavigator nav = this.navigator;
        if (nav != null) {
            ViewGroup linearLayout = nav.titleLayout;
            if (linearLayout != null) {
                View titleContainer = linearLayout.getChildAt(index);
                if (titleContainer instanceof CommonPagerTitleView) {
                    ((CommonPagerTitleView) titleContainer).getClass();
                }
            }
        }
        selectedTabs.put(index, true);
    }

    public final void onTabScrolled(int index, float positionOffsetPixels, boolean forceUpdate) { // 联动渐变颜色
        // The tab is recoloured when scroll following is on, it is the current tab, the user is
        // dragging, or the caller forces it; otherwise neither its colour nor tabOffsets changes.
        if (scrollFollowing || index == currentIndex || scrollState == 1 || forceUpdate) {
            CommonNavigator nav = this.navigator;
            if (nav != null) {
                ViewGroup linearLayout = nav.titleLayout;
                if (linearLayout != null) {
                    View titleContainer = linearLayout.getChildAt(index);
                    if (titleContainer instanceof CommonPagerTitleView) {
                        ColorTransitionTitleView titleView = (ColorTransitionTitleView) (CommonPagerTitleView) titleContainer;
                        // Blends from selectedColor toward normalColor, the reverse of the
                        // argument order used in updateTabScroll.
                        int color = ColorUtil.blendColor(positionOffsetPixels, titleView.selectedColor, titleView.normalColor);
                        titleView.setTextColor(color);
                    }
                }
            }

            // Stores the complement of the fraction, so an offset of 0.25 records 0.75 for this
            // tab.
            tabOffsets.put(index, 1.0f - positionOffsetPixels);
        }
    }

    public final void updateTabScroll(int index, float positionOffsetPixels, boolean forceUpdate) { // 联动渐变
        // Besides the same cases as onTabScrolled, with previousIndex in place of currentIndex, a
        // tab directly beside currentIndex is updated while its recorded ratio is not exactly 1.0;
        // a tab with no entry reads as 0.0 and so qualifies.
        if (scrollFollowing || index == previousIndex || scrollState == 1
                || ((index == currentIndex - 1 || index == currentIndex + 1) && ((Float) tabOffsets.get(index, 0.0f)).floatValue() != 1.0f)
                || forceUpdate) {
            CommonNavigator nav = this.navigator;
            if (nav != null) {
                ViewGroup linearLayout = nav.titleLayout;
                if (linearLayout != null) {
                    View titleContainer = linearLayout.getChildAt(index);
                    if (titleContainer instanceof CommonPagerTitleView) {
                        ColorTransitionTitleView titleView = (ColorTransitionTitleView) (CommonPagerTitleView) titleContainer;
                        int color = ColorUtil.blendColor(positionOffsetPixels, titleView.normalColor, titleView.selectedColor);
                        titleView.setTextColor(color);
                    }
                }

            }

            // Stores the fraction itself, unlike onTabScrolled, which stores its complement.
            tabOffsets.put(index, positionOffsetPixels);
        }
    }

    /**
     * 滚动使tab可见，并在selectedTabs中将其记为false
     *
     * @param index 索引
     */
    public final void deselectTab(int index) {
        CommonNavigator nav = this.navigator;
        if (nav != null) {
            ViewGroup linearLayout = nav.titleLayout;
            if (linearLayout != null) {
                View titleContainer = linearLayout.getChildAt(index);
                if (titleContainer instanceof CommonPagerTitleView) {
                    CommonPagerTitleView simplePagerTitleView = (CommonPagerTitleView) titleContainer;
                    ((CommonPagerTitleView) simplePagerTitleView).getClass();
                }
                // Scrolling is skipped in adjust mode, when following touch, without a scroll
                // view, or with no position data.
                if (!nav.adjustMode && !nav.followTouch && nav.scrollView != null
                        && nav.positionDataList.size() > 0) {
                    int totalCount = nav.positionDataList.size(); // 位置数据的总数
                    // An index past the end is clamped to the last entry, so index 7 with 5
                    // entries uses entry 4.
                    PositionData firstPos = (PositionData) nav.positionDataList.get(Math.min(totalCount - 1, index)); // 取到对应index的坐标
                    if (nav.pivotScroll) {
                        // For example, left 300, width 100, a scroll view 400 wide and pivot 0.5
                        // give 350 - 200 = 150.
                        float left = firstPos.left + firstPos.width() / 2 - nav.scrollView.getWidth() * nav.scrollPivotX; // index对应项的中间坐标 - scrollView总宽度 * scrollPivotX，即让这个项的中间坐标 = scrollView 的 scrollPivotX 位的点
                        if (nav.smoothScroll) {
                            nav.scrollView.smoothScrollTo((int) left, 0);
                        } else {
                            nav.scrollView.scrollTo((int) left, 0);
                        }
                    } else {
                        if (nav.scrollView.getScrollX() > firstPos.left) { // 如果该项在可见区域左边，则需要向左边滚动
                            if (nav.smoothScroll) {
                                nav.scrollView.smoothScrollTo(firstPos.left, 0);
                            } else {
                                nav.scrollView.scrollTo(firstPos.left, 0);
                            }
                        } else if (nav.scrollView.getScrollX() + nav.getWidth() < firstPos.right) { // 如果该项在可见区域右边，则需要向右边滚动
                            if (nav.smoothScroll) {
                                // With scrollX 0, navigator width 400 and a right edge at 500,
                                // this scrolls to 100, so the tab's right edge meets the visible
                                // right edge.
                                nav.scrollView.smoothScrollTo(firstPos.right - nav.getWidth(), 0);
                            } else {
                                nav.scrollView.scrollTo(firstPos.right - nav.getWidth(), 0);
                            }
                        }
                    }
                }
            }
        }
        // The flag is written even when no scrolling happened or the navigator is null.
        selectedTabs.put(index, false);
    }
}

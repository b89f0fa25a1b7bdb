/*
 * Keeps the private space screen's title text matched to the selected tab by looking up the tab's
 * position in the titles array.
 */
package flc.ast.activity;

import com.google.android.material.tabs.TabLayout;

public final class PrivateSpaceTabListener implements TabLayout.OnTabSelectedListener {
    public final PrivateSpaceActivity activity;

    public final String[] titles;

    public PrivateSpaceTabListener(PrivateSpaceActivity activity, String[] titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The position indexes titles directly, so every tab needs an entry or
        // ArrayIndexOutOfBoundsException is thrown.
        this.activity.mDataBinding.tvTitle.setText(this.titles[tab.getPosition()]);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

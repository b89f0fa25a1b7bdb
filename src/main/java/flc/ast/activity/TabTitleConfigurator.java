/*
 * Labels each tab created by TabLayoutMediator with the title at its position, so position 1 gets
 * titles[1].
 */
package flc.ast.activity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final String[] titles;

    public TabTitleConfigurator(String[] titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // titles needs at least one entry per page; otherwise this line throws.
        tab.setText(this.titles[position]);
    }
}

/*
 * Supplies ViewPager2 with one PrivateSpaceFragment per title, each created from its page
 * position.
 */
package flc.ast.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import flc.ast.fragment.PrivateSpaceFragment;

public final class PrivateSpacePagerAdapter extends FragmentStateAdapter {

    public final PrivateSpaceActivity activity;

    public final String[] titles;

    public PrivateSpacePagerAdapter(PrivateSpaceActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle, String[] titles) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Each newly created page is also stored as the activity's fragment. The activity
        // therefore holds whichever page was created most recently, which is not necessarily the
        // one on screen.
        PrivateSpaceFragment newInstance = PrivateSpaceFragment.newInstance(position);
        PrivateSpaceActivity activity = this.activity;
        PrivateSpaceActivity.setPrivateSpaceFragment(activity, newInstance);
        return PrivateSpaceActivity.getPrivateSpaceFragment(activity);
    }

    @Override
    public final int getItemCount() {
        // The page count equals the number of titles, so the pager and the tabs must be given the
        // same array.
        return this.titles.length;
    }
}

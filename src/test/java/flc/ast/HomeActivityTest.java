/*
 * Starts HomeActivity and clicks the bottom tabs in turn, checking after each that only the
 * matching fragment is visible, and that the home tab ends selected.
 */
package flc.ast;

import static flc.ast.Ui.click;
import static flc.ast.Ui.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.fragment.FileTransferFragment;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.RamManageFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the posted fragment transactions so the first page is attached before checking.
        idle();
        assertShown(activity, HomeFragment.class);

        click(activity.findViewById(R.id.tvRamManage));
        assertShown(activity, RamManageFragment.class);

        click(activity.findViewById(R.id.tvTransfer));
        assertShown(activity, FileTransferFragment.class);

        click(activity.findViewById(R.id.tvHome));
        assertShown(activity, HomeFragment.class);
        assertTrue(activity.findViewById(R.id.tvHome).isSelected());
    }

    /**
     * Iterates every fragment the manager holds; the page's fragment must be visible and every
     * other one hidden.
     */
    private static void assertShown(HomeActivity activity, Class<?> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                assertFalse(fragment.isHidden());
            } else {
                assertTrue(fragment.isHidden());
            }
        }
    }
}

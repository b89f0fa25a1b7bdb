/*
 * Exercises the private space screen, whose four tabs for pictures, videos, audio and documents
 * are each a PrivateSpaceFragment listing files from its own folder under the external files path.
 * Tests seed those folders with file(), giving each file a chosen modification time. They then
 * open the activity and switch pages with page(), which selects a tab and looks up that page's
 * fragment by its pager tag. The checks cover the password gate from the home screen, the
 * permission prompt before adding, grouping of pictures and videos by day, and how audio and
 * document rows open, share, show details and remove files from both the list and the disk.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.click;
import static flc.ast.Ui.grantMedia;
import static flc.ast.Ui.idle;
import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.nextStarted;
import static flc.ast.Ui.pop;
import static flc.ast.Ui.row;
import static flc.ast.Ui.shared;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

import flc.ast.activity.AddPsActivity;
import flc.ast.activity.PicVideoActivity;
import flc.ast.activity.PrivateSpaceActivity;
import flc.ast.activity.SeeAudioActivity;
import flc.ast.activity.WordDetailsActivity;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.dialog.FileInformationDialog;
import flc.ast.fragment.PrivateSpaceFragment;
import flc.ast.util.AppScheduleSpConfig;
import stark.common.basic.utils.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class PrivateSpaceTest {

    @Test
    public void opensFromHomeWithPasswordAndSwitchesTabs() {
        // The stored flag and password make the home screen ask for a password before it opens the
        // private space.
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "isHavePassword", true);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "myPassword", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        click(home.findViewById(R.id.ivPrivateSpace));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDialogInputPassword)).setText("123456");
        Intent started = assertStarted(home, PrivateSpaceActivity.class);

        // Building with the recorded intent reproduces the launch that the home screen made.
        PrivateSpaceActivity activity = Robolectric.buildActivity(PrivateSpaceActivity.class, started).setup().get();
        idle();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Pictures", text(activity, R.id.tvTitle));
        String[] names = {"Pictures", "Videos", "Audio", "Documents"};
        // Walking the tabs from last to first makes every selection a real change, ending on the
        // first tab after the second, so the title is checked after each switch.
        for (int i = 3; i >= 0; i--) {
            page(activity, i);
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            assertEquals(names[i], text(activity, R.id.tvTitle));
        }
        activity.findViewById(R.id.ivTitleBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addButtonAsksPermissionOpensAddScreenAndReloadsTab() throws Exception {
        PrivateSpaceActivity activity = Robolectric.buildActivity(PrivateSpaceActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Without the permission the reason is shown first and nothing starts
        click(page(activity, 0).mDataBinding.firstImage);
        assertEquals(activity.getString(R.string.clean_permission_tips),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadow.getNextStartedActivityForResult());

        grantMedia();
        String[] folders = {"/ps_pic", "/ps_video", "/ps_audio", "/ps_documents"};
        String[] names = {"f.jpg", "f.mp4", "f.mp3", "f.txt"};
        for (int i = 0; i < 4; i++) {
            PrivateSpaceFragment fragment = page(activity, i);
            RecyclerView list = fragment.mDataBinding.recyclerView;
            // A fresh folder is empty, so each tab shows its empty view before anything is added.
            waitFor(() -> fragment.mDataBinding.emptyView.getVisibility() == View.VISIBLE);
            click(fragment.mDataBinding.firstImage);
            Intent intent = shadow.getNextStartedActivityForResult().intent;
            assertEquals(AddPsActivity.class.getName(), intent.getComponent().getClassName());
            // mPos carries the tab index, so the add screen knows which kind of file it is adding.
            assertEquals(i, AddPsActivity.mPos);
            // A file added meanwhile shows once the add screen returns OK
            file(folders[i], names[i], System.currentTimeMillis());
            shadow.receiveResult(intent, Activity.RESULT_OK, null);
            // Reloading is asynchronous, so the test waits for the single new row to appear.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(View.VISIBLE, list.getVisibility());
        }
    }

    @Test
    public void picturesAndVideosListByDayAndOpenPreview() throws Exception {
        // Two pictures share 2024-03-05, and one picture and the video fall on 2024-04-01. That
        // gives two day groups on the pictures tab and one on the videos tab.
        File a = file("/ps_pic", "a.jpg", time(2024, 3, 5));
        file("/ps_pic", "b.png", time(2024, 3, 5));
        file("/ps_pic", "c.jpg", time(2024, 4, 1));
        File v = file("/ps_video", "v.mp4", time(2024, 4, 1));
        PrivateSpaceActivity activity = Robolectric.buildActivity(PrivateSpaceActivity.class).setup().get();

        RecyclerView days = page(activity, 0).mDataBinding.recyclerView;
        waitFor(() -> days.getChildCount() == 2);
        // Days run newest first and are formatted as year/month/day.
        assertEquals("2024/04/01", text(days.getChildAt(0), R.id.tvAlbumTime));
        assertEquals("2024/03/05", text(days.getChildAt(1), R.id.tvAlbumTime));
        RecyclerView grid = days.getChildAt(1).findViewById(R.id.rvAlbumChild);
        assertEquals(2, grid.getAdapter().getItemCount());
        // One day's items sit side by side in the grid
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // The order of items within a day is not fixed, so the cell for a.jpg is found through the
        // adapter rather than assumed to be at index 0.
        int at = ((AlbumChildAdapter) grid.getAdapter()).getItem(0).getPath().equals(a.getPath()) ? 0 : 1;
        grid.getChildAt(at).performClick();
        assertStarted(activity, PicVideoActivity.class);
        assertEquals(a.getPath(), PicVideoActivity.mFilePath);
        assertTrue(PicVideoActivity.mIsPic);

        RecyclerView videos = page(activity, 1).mDataBinding.recyclerView;
        waitFor(() -> videos.getChildCount() == 1);
        ((RecyclerView) videos.getChildAt(0).findViewById(R.id.rvAlbumChild)).getChildAt(0).performClick();
        assertStarted(activity, PicVideoActivity.class);
        assertEquals(v.getPath(), PicVideoActivity.mFilePath);
        assertFalse(PicVideoActivity.mIsPic);
    }

    @Test
    public void audioPlaysSharesShowsDetailsAndIsRemovedFromList() throws Exception {
        File song = file("/ps_audio", "song.mp3", System.currentTimeMillis());
        PrivateSpaceActivity activity = Robolectric.buildActivity(PrivateSpaceActivity.class).setup().get();
        PrivateSpaceFragment fragment = page(activity, 2);
        RecyclerView list = fragment.mDataBinding.recyclerView;
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("song.mp3", text(list.getChildAt(0), R.id.tvAudioName));

        // On an audio row, the select box is the control that opens the player.
        list.getChildAt(0).findViewById(R.id.cbAudioSelect).performClick();
        assertStarted(activity, SeeAudioActivity.class);
        assertEquals(song.getPath(), SeeAudioActivity.seeAudioPath);

        // pop() opens the row's more menu and taps the given entry; the share, info and remove
        // entries are used in turn on the same row.
        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvShare);
        Intent share = shared(nextStarted(activity));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());

        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvInfo);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof FileInformationDialog && info.isShowing());

        pop(list.getChildAt(0).findViewById(R.id.ivAudioMore), R.id.tvRemove);
        assertEquals(activity.getString(R.string.warning_removed), toast());
        assertEquals(0, list.getAdapter().getItemCount());
        // The file goes with its row, so the tab opened again stays empty
        assertFalse(song.exists());
        PrivateSpaceActivity again = Robolectric.buildActivity(PrivateSpaceActivity.class).setup().get();
        // A new activity reads the folder again, so an empty audio tab shows that the removal
        // reached storage.
        assertEquals(View.VISIBLE, page(again, 2).mDataBinding.emptyView.getVisibility());
    }

    @Test
    public void documentsOpenByTypeShareAndAreRemovedFromList() throws Exception {
        File txt = file("/ps_documents", "notes.txt", time(2024, 1, 1));
        File pdf = file("/ps_documents", "paper.pdf", time(2024, 1, 2));
        PrivateSpaceActivity activity = Robolectric.buildActivity(PrivateSpaceActivity.class).setup().get();
        RecyclerView list = page(activity, 3).mDataBinding.recyclerView;
        waitFor(() -> list.getChildCount() == 2);
        // Rows are looked up by their displayed name because the test does not assume their order
        // in the list.
        View txtRow = row(list, R.id.tvDocumentsName, "notes.txt");
        View pdfRow = row(list, R.id.tvDocumentsName, "paper.pdf");

        click(txtRow.findViewById(R.id.cbDocumentsSelect));
        // The text file opens through a generic view intent, which the test reads from the
        // application's record of started activities.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // A PDF opens in the app's own viewer instead, which shows that documents are routed by
        // type.
        pdfRow.findViewById(R.id.cbDocumentsSelect).performClick();
        assertStarted(activity, WordDetailsActivity.class);
        assertEquals(pdf.getPath(), WordDetailsActivity.wordDetailsPath);

        pop(pdfRow.findViewById(R.id.ivDocumentsMore), R.id.tvShare);
        Intent share = shared(nextStarted(activity));
        assertEquals("application/pdf", share.getType());
        pop(txtRow.findViewById(R.id.ivDocumentsMore), R.id.tvRemove);
        assertEquals(activity.getString(R.string.warning_removed), toast());
        assertEquals(1, list.getAdapter().getItemCount());
        // Besides deleting the file, removal drops its name from the stored file list kept under
        // this key.
        assertFalse(AppScheduleSpConfig.scheduleSp.getString("key_ps_file_list").contains("notes.txt"));
        assertFalse(txt.exists());
        assertTrue(pdf.exists());
    }

    /**
     * Selecting the tab moves the pager; after a second of idle, the page's fragment is found by
     * the tag "f" plus its position. That is the tag ViewPager2's FragmentStateAdapter gives
     * fragments when item ids are left at their defaults. The lookup returns null if that page has
     * not been created.
     */
    private static PrivateSpaceFragment page(PrivateSpaceActivity activity, int pos) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(pos).select();
        idleFor(1000);
        return (PrivateSpaceFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + pos);
    }

    /**
     * The content is just the bytes of the name; the screens under test only care about the
     * folder, the name and the modification time.
     */
    private static File file(String folder, String name, long modified) throws Exception {
        File file = Ui.write(new File(PathUtils.getFilesPathExternalFirst() + folder), name, name.getBytes());
        // The screens group and order files by this time, which is why tests pass dates built with
        // time().
        file.setLastModified(modified);
        return file;
    }

    private static long time(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, hence month - 1. Noon keeps the date the same if the
        // time is read in a nearby time zone; for example, time(2024, 3, 5) is 5 March 2024 at
        // 12:00 local time.
        calendar.set(year, month - 1, day, 12, 0, 0);
        return calendar.getTimeInMillis();
    }
}

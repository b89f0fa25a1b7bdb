/*
 * Drives the transfer tab of HomeActivity end to end under Robolectric. The send menu opens picker
 * screens fed by FakeMediaStore rows or a contacts provider, and the send button shows a QR
 * dialog. scanAndReceive then feeds a code image through FileScanQrActivity, so the same app
 * receives from itself over 127.0.0.1. Results are checked through the record list that SPUtil
 * stores, which records(type) splits into received (1) and sent (2). Other tests seed that list
 * before startTransferTab to exercise selection and deletion. Every UI step goes through tap,
 * which lets 500 ms of main-looper time pass before the next assertion.
 */
package flc.ast;

import static flc.ast.Ui.assertStarted;
import static flc.ast.Ui.grantMedia;
import static flc.ast.Ui.idleFor;
import static flc.ast.Ui.text;
import static flc.ast.Ui.toast;
import static flc.ast.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import flc.ast.activity.FileScanQrActivity;
import flc.ast.activity.FileTransferActivity;
import flc.ast.activity.SendContactsActivity;
import flc.ast.dialog.FileSendQrDialog;
import flc.ast.qrcode.QrCodeEncoder;
import flc.ast.util.PhoneAlbumManager;
import records.MediaItem;
import records.RecordItem;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.SPUtil;

/**
 * The transfer tab: send pictures or contacts by QR code, receive them over 127.0.0.1, and the
 * records of both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    /**
     * Shared by system services, granted permissions, the content resolver and SPUtil storage, so
     * everything a test sets on it is what the screens under test read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // Each test has a new application and clock; the utility library and the tab keep the last
    @Test
    public void picturesAreSentByQrCodeAndReceived() throws Exception {
        // The scan done inside scanAndReceive at the end of this test needs the camera permission.
        grantMedia(Manifest.permission.CAMERA);
        // DhcpInfo.ipAddress is read low byte first: 0xC0=192, 0xA8=168, 0x07=7, 0x09=9.
        setWifiAddress(0x0907A8C0); // 192.168.7.9
        // Nothing has been added yet, so the videos query below finds no rows and the screen must
        // fall back to its empty view.
        FakeMediaStore media = FakeMediaStore.install();

        // Send menu -> videos: there are none
        Activity home = startTransferTab();
        tap(home.findViewById(R.id.transferBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivSendVideo));
        // The controller is kept, unlike the later pickers, so the screen can be destroyed
        // explicitly and its cleanup checked.
        ActivityController<FileTransferActivity> screen = Robolectric.buildActivity(FileTransferActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Activity videos = screen.get();
        // Loading runs off the main thread, so the empty view only appears after polling.
        waitFor(500, () -> videos.findViewById(R.id.emptyView).isShown());
        assertEquals(videos.getString(R.string.video), text(videos, R.id.tvTitle));
        tap(videos.findViewById(R.id.ivTitleBack));
        assertTrue(videos.isFinishing());
        // Closed, the screen no longer listens to the shared selection
        screen.destroy();
        // PhoneAlbumManager is a singleton that outlives the activity; a listener left behind
        // would keep the destroyed screen reachable and receive later selection changes.
        assertTrue(PhoneAlbumManager.getInstance().listeners.isEmpty());

        // Two pictures of two days -> send menu -> pictures: two albums
        long now = System.currentTimeMillis() / 1000;
        // 3 * 86400 seconds puts hill.jpg three days before beach.jpg, which is what splits them
        // into two day albums. The returned bytes are kept to compare with the received copies.
        byte[][] bytes = {picture(media, "beach.jpg", now), picture(media, "hill.jpg", now - 3 * 86400)};
        tap(home.findViewById(R.id.transferBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivSendPic));
        // assertStarted returns the intent the home tab fired, and this test builds the real
        // screen from it.
        Intent started = assertStarted(home, FileTransferActivity.class);
        FileTransferActivity picker = Robolectric.buildActivity(FileTransferActivity.class, started).setup().get();
        RecyclerView albums = picker.findViewById(R.id.recyclerView);
        // One row per album, so two rows confirm the day grouping.
        waitFor(500, () -> albums.getChildCount() == 2);
        assertEquals(picker.getString(R.string.photo), text(picker, R.id.tvTitle));

        // Nothing selected: the send is refused
        tap(picker.findViewById(R.id.f_button_1));
        // The refusal is only a toast; the picker keeps its selection state unchanged.
        assertEquals(picker.getString(R.string.select_a_file), toast());
        // The latest dialog is still the send menu, already closed after its choice, so this shows
        // that no QR dialog opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A picture, then its album off again, then select-all; each shows the count
        RecyclerView items = albums.getChildAt(0).findViewById(R.id.rvAlbumChild);
        // One picture selected gives a count of 1 while select-all stays off, because not every
        // picture is chosen.
        tap(items.getChildAt(0));
        assertEquals("Send (1)", text(picker, R.id.f_button_1));
        assertFalse(picker.findViewById(R.id.ivDeleteSelect).isSelected());
        // The count drops to 0, so the album toggle clears the picture already chosen instead of
        // adding the rest of the album.
        tap(albums.getChildAt(0).findViewById(R.id.ivPathSelect));
        assertEquals("Send (0)", text(picker, R.id.f_button_1));
        // ivDeleteSelect acts as select-all across both albums: 1 + 1 = 2.
        tap(picker.findViewById(R.id.ivDeleteSelect));
        assertEquals("Send (2)", text(picker, R.id.f_button_1));

        // Send: the QR code carries this device's address, and follows it when the network changes
        tap(picker.findViewById(R.id.f_button_1));
        Dialog qr = ShadowDialog.getLatestDialog();
        // The dialog encodes this device's Wi-Fi address from the DHCP info set above.
        assertEquals("192.168.7.9", decode(qr.findViewById(R.id.ivQrCode)));
        setWifiAddress(0x0A00A8C0); // 192.168.0.10
        // A connectivity change makes the open dialog re-read the address and redraw the code;
        // settle() lets the broadcast be delivered on the main looper.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals("192.168.0.10", decode(qr.findViewById(R.id.ivQrCode)));

        // The receiver scans a code of 127.0.0.1 on the same tab
        scanAndReceive(home, qr, 2);
        // Received files land under the app's external files directory in a transfer folder,
        // keeping their original names.
        File beach = new File(app.getExternalFilesDir(null), "transfer/beach.jpg");
        assertArrayEquals(bytes[0], Files.readAllBytes(beach.toPath()));
        assertArrayEquals(bytes[1], Files.readAllBytes(new File(beach.getParent(), "hill.jpg").toPath()));

        // Each side has its record: received on the shown tab, sent on the other
        RecyclerView records = home.findViewById(R.id.recordList);
        // The received tab is the one shown by default, so its list is the one visible first.
        assertTrue(records.isShown());
        assertEquals(1, records.getAdapter().getItemCount());
        tap(home.findViewById(R.id.sendTab));
        assertEquals(1, records.getAdapter().getItemCount());
        // records(2) is the sent side; its single record holds both pictures.
        assertEquals(2, records(2).get(0).mediaList.size());
        // The received record points at the stored copy, not at the sender's cache file.
        assertEquals(beach.getPath(), records(1).get(0).mediaList.get(0).path);
        // Sending does not close the picker; only its back button does.
        tap(picker.findViewById(R.id.ivTitleBack));
        assertTrue(picker.isFinishing());
    }

    // A picture file with its media row
    private byte[] picture(FakeMediaStore media, String name, long added) throws Exception {
        // The Random is seeded with the timestamp, so each picture gets different but reproducible
        // content.
        byte[] bytes = new byte[100_000];
        new Random(added).nextBytes(bytes);
        File file = Ui.write(app.getCacheDir(), name, bytes);
        // File times are in milliseconds, so the seconds value is multiplied by 1000.
        file.setLastModified(added * 1000);
        // Adds a row to the images table with a null MIME type; the returned row map carries the
        // generated _id used to build the content URI.
        long id = (long) media.file("images", file, null).get("_id");
        // Opening that content URI through the resolver then reads this file, which is what the
        // sender streams.
        shadowOf(app.getContentResolver()).registerInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), new FileInputStream(file));
        return bytes;
    }

    @Test
    public void contactsArePickedByLetterAndSent() throws Exception {
        // The same provider class is registered under the contacts authority, so contact rows are
        // plain table rows here.
        FakeMediaStore contacts = Robolectric.setupContentProvider(FakeMediaStore.class, ContactsContract.AUTHORITY);
        String[] names = {"Zoe", "Anna", "Bob", "Carl", "Dora", "Emil", "Fay", "Gus", "Hans", "Ida", "张三", "Kai"};
        for (int i = 0; i < names.length; i++) {
            // Contact ids run 1..12 and numbers are "555-01" plus the index, for example i = 10
            // gives "555-0110".
            contacts.add("phones", "contact_id", (long) i + 1, "display_name", names[i], "data1", "555-01" + i);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CAMERA);

        Activity home = startTransferTab();
        tap(home.findViewById(R.id.transferBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivSendContacts));
        Intent started = shadowOf(app).getNextStartedActivity();
        SendContactsActivity picker = Robolectric.buildActivity(SendContactsActivity.class, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvContacts);
        waitFor(500, () -> list.getChildCount() > 0);
        // Zoe was inserted first but Anna heads the list, so the picker sorts by name instead of
        // keeping insertion order.
        assertEquals("Anna", text(list.getChildAt(0), R.id.tvContactName));

        // Nothing selected: the send is refused
        tap(picker.findViewById(R.id.tvSendContacts));
        assertEquals(picker.getString(R.string.please_select_contact), toast());

        // Z jumps to the first Z contact, the Chinese name before Zoe
        RecyclerView letters = picker.findViewById(R.id.rvLetter);
        // Position 25 is the Z entry of the letter bar; it is scrolled into view first because
        // RecyclerView only creates holders for laid-out rows.
        letters.scrollToPosition(25);
        settle();
        tap(letters.findViewHolderForAdapterPosition(25).itemView);
        // names.length - 2 = 10. Sorted, Anna..Ida and Kai fill positions 0–9, 张三 is filed under Z
        // at 10, and Zoe is at 11. A non-null holder proves the jump scrolled that row on screen.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(names.length - 2);
        assertNotNull(last);
        assertEquals("张三", text(last.itemView, R.id.tvContactName));

        // One, then all, then one off again
        tap(last.itemView);
        assertEquals("Send (1)", text(picker, R.id.tvSendContacts));
        tap(picker.findViewById(R.id.tvSelectAll));
        // Select-all counts every one of the 12 contacts, including the one already chosen,
        // without doubling it.
        assertEquals("Send (12)", text(picker, R.id.tvSendContacts));
        tap(last.itemView);
        assertEquals("Send (11)", text(picker, R.id.tvSendContacts));
        // Removing one contact also turns the select-all toggle off.
        assertFalse(picker.findViewById(R.id.tvSelectAll).isSelected());

        tap(picker.findViewById(R.id.tvSendContacts));
        // Eleven contacts are sent, so both progress bars must reach 11.
        scanAndReceive(home, ShadowDialog.getLatestDialog(), 11);
        List<ContactInfo> got = records(1).get(0).contactList;
        assertEquals(11, got.size());
        assertEquals("Anna", got.get(0).getName());
        // The received copies arrive unselected even though they were selected when sent.
        assertFalse(got.get(0).isSelected());
        assertEquals(11, records(2).get(0).contactList.size());
        tap(picker.findViewById(R.id.ivContactsBack));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void contactsWithoutPermissionShowNoData() {
        // READ_CONTACTS is not granted here, so the screen opens with its permission explanation.
        Activity picker = Robolectric.buildActivity(SendContactsActivity.class).setup().get();
        settle();
        // Declining leaves the screen in its no-data state instead of closing it.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(View.GONE, picker.findViewById(R.id.llContent).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void receivingWithNoSenderStoresNothing() throws Exception {
        // Only the camera is granted; no QR dialog is open, so nothing listens at 127.0.0.1.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity home = startTransferTab();
        scan(home);
        Dialog receiving = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.get_tip), text(receiving, R.id.tvRvTitle));
        // The receiving dialog closes on its own once the connection fails.
        waitFor(500, () -> !receiving.isShowing());
        // A failed receive stores no record, and the received tab stays empty.
        assertEquals(0, records(1).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void recordsAreSelectedAndDeleted() {
        // Two sent records with pictures (type 2) and one received record with two contacts (type
        // 1).
        List<RecordItem> stored = new ArrayList<>();
        stored.add(new RecordItem("2024/05/01 10:00", 2,
                new ArrayList<>(Arrays.asList(new MediaItem("/a/one.jpg"), new MediaItem("/a/two.jpg"))), new ArrayList<>()));
        stored.add(new RecordItem("2024/05/03 09:00", 2,
                new ArrayList<>(Arrays.asList(new MediaItem("/a/three.jpg"), new MediaItem("/a/four.jpg"))), new ArrayList<>()));
        stored.add(new RecordItem("2024/05/02 11:00", 1, new ArrayList<>(),
                new ArrayList<>(Arrays.asList(new ContactInfo(1, "Anna", "1"), new ContactInfo(2, "Bob", "2")))));
        // Stored under the same TypeToken type that records() reads back, and before
        // startTransferTab so the tab loads them.
        SPUtil.putObject(app, stored, new TypeToken<List<RecordItem>>() {
        }.getType());

        Activity home = startTransferTab();
        RecyclerView records = home.findViewById(R.id.recordList);
        // Only the single type-1 record shows on the default received tab.
        assertEquals(1, records.getAdapter().getItemCount());
        tap(home.findViewById(R.id.sendTab));
        assertEquals(2, records.getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.sendLayout).isShown());
        assertFalse(home.findViewById(R.id.getLayout).isShown());
        assertTrue(home.findViewById(R.id.getTab).isShown());

        // A long press starts editing; with nothing chosen delete is refused
        records.getChildAt(0).performLongClick();
        settle();
        assertTrue(home.findViewById(R.id.deleteBar).isShown());
        tap(home.findViewById(R.id.deleteBtn));
        // Deleting with nothing chosen only shows a toast and keeps edit mode.
        assertEquals(home.getString(R.string.delete_tip), toast());

        // The last picture of one sent record and the first of the next are deleted
        tap(((RecyclerView) records.getChildAt(0).findViewById(R.id.rvRecordMedia)).getChildAt(1));
        // The second row's holder only exists after scrolling, so its media list can be reached.
        records.scrollToPosition(1);
        settle();
        View next = records.findViewHolderForAdapterPosition(1).itemView;
        tap(((RecyclerView) next.findViewById(R.id.rvRecordMedia)).getChildAt(0));
        tap(home.findViewById(R.id.deleteBtn));
        // A successful delete leaves edit mode and hides the delete bar.
        assertFalse(home.findViewById(R.id.deleteBar).isShown());
        assertEquals(1, records(2).get(0).mediaList.size());
        assertEquals("one.jpg", records(2).get(0).mediaList.get(0).name);
        // From the 05/03 record three.jpg was removed and four.jpg kept.
        assertEquals("four.jpg", records(2).get(1).mediaList.get(0).name);

        // Received tab: the record, then one contact off again; only Anna goes
        tap(home.findViewById(R.id.getTab));
        records.getChildAt(0).performLongClick();
        // Tapping the record row selects all of its contacts.
        tap(records.getChildAt(0));
        RecyclerView people = records.getChildAt(0).findViewById(R.id.rvRecordContacts);
        // Child 1 is Bob; tapping him deselects him, so only Anna is deleted.
        tap(people.getChildAt(1));
        tap(home.findViewById(R.id.deleteBtn));
        assertEquals("Bob", records(1).get(0).contactList.get(0).getName());
        assertEquals(1, records(1).get(0).contactList.size());

        // Select-all takes the whole record; the sent one stays
        records.getChildAt(0).performLongClick();
        // Select-all chooses every record on the current tab only; the sent tab is untouched.
        tap(home.findViewById(R.id.selectAllBox));
        tap(home.findViewById(R.id.deleteBtn));
        assertEquals(0, records(1).size());
        assertEquals(2, records(2).size());
        // With its last record gone, the received tab shows its empty layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void chosenItemsGoWhenTheItemBeforeSharesANameWithAnotherRecord() {
        // On each tab a record with a.jpg, b.jpg, Anna and Bob, then one with a.jpg and Anna again
        List<RecordItem> stored = new ArrayList<>();
        // Type 1 is received and type 2 is sent, giving the dates 05/01 and 05/02.
        for (int type = 1; type <= 2; type++) {
            stored.add(new RecordItem("2024/05/0" + type + " 10:00", type,
                    new ArrayList<>(Arrays.asList(new MediaItem("/a/a.jpg"), new MediaItem("/a/b.jpg"))),
                    new ArrayList<>(Arrays.asList(new ContactInfo(1, "Anna", "1"), new ContactInfo(2, "Bob", "2")))));
            // a.jpg and Anna appear in both records, sitting right before the chosen b.jpg and Bob
            // while sharing names with the record being deleted whole.
            stored.add(new RecordItem("2024/05/0" + type + " 11:00", type, new ArrayList<>(Arrays.asList(new MediaItem("/a/a.jpg"))),
                    new ArrayList<>(Arrays.asList(new ContactInfo(1, "Anna", "1")))));
        }
        SPUtil.putObject(app, stored, new TypeToken<List<RecordItem>>() {
        }.getType());

        Activity home = startTransferTab();
        RecyclerView records = home.findViewById(R.id.recordList);
        for (int type = 1; type <= 2; type++) {
            // The received tab is already shown for type 1; only the sent pass needs a switch.
            if (type == 2) tap(home.findViewById(R.id.sendTab));
            // b.jpg and Bob of the first record, and the whole second record
            records.getChildAt(0).performLongClick();
            settle();
            tap(((RecyclerView) records.getChildAt(0).findViewById(R.id.rvRecordMedia)).getChildAt(1));
            tap(((RecyclerView) records.getChildAt(0).findViewById(R.id.rvRecordContacts)).getChildAt(1));
            records.scrollToPosition(1);
            settle();
            // Tapping the second row picks that whole record.
            tap(records.findViewHolderForAdapterPosition(1).itemView);
            tap(home.findViewById(R.id.deleteBtn));
            RecordItem first = records(type).get(0);
            // Only the removal of b.jpg and Bob is checked; what happens to the first record's
            // a.jpg and Anna is left unasserted.
            assertTrue(first.mediaList.stream().noneMatch(item -> item.name.equals("b.jpg")));
            assertTrue(first.contactList.stream().noneMatch(contact -> contact.getName().equals("Bob")));
        }
    }

    // The receiving side: scan -> FileScanQrActivity reads a code of 127.0.0.1 -> the receiving
    // dialog fetches from the sender; both progress dialogs end full and both records are stored
    private void scanAndReceive(Activity home, Dialog qr, int count) throws Exception {
        // The QR dialog opens its server socket asynchronously; scanning before it exists would
        // make the receiver fail to connect.
        waitFor(500, () -> FileSendQrDialog.getServerSocket((FileSendQrDialog) qr) != null);
        scan(home);
        // Both records come from the same app: type 1 from the receiving dialog and type 2 from
        // the sender.
        waitFor(500, () -> records(1).size() == 1 && records(2).size() == 1);
        List<SeekBar> bars = new ArrayList<>();
        // The sending and receiving progress dialogs are told apart from others by their
        // sbTransfer seek bar.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.sbTransfer) != null) bars.add(dialog.findViewById(R.id.sbTransfer));
        }
        assertEquals(2, bars.size());
        for (SeekBar bar : bars) {
            // Progress counts items, not bytes, so max and final progress both equal the item
            // count.
            assertEquals(count, bar.getMax());
            assertEquals(count, bar.getProgress());
        }
        // The process waits for the last dialog to close so the next step starts with no transfer
        // dialog showing.
        waitFor(500, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private void scan(Activity home) throws Exception {
        File code = new File(app.getCacheDir(), "scan.png");
        Bitmap bitmap = QrCodeEncoder.createQrCodeBitmap(300, "127.0.0.1");
        // ImageIO writes AWT images only, so the Android bitmap is copied pixel by pixel into a
        // BufferedImage.
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, bitmap.getPixel(x, y));
            }
        }
        ImageIO.write(image, "png", code);
        // The image path is published under BaseReceiveScanQrActivity1.IMAGE_PROPERTY while the
        // scanner is built and cleared once it has settled, so it does not carry over to later
        // scans.
        System.setProperty(BaseReceiveScanQrActivity1.IMAGE_PROPERTY, code.getPath());

        tap(home.findViewById(R.id.scanBtn));
        // The scan button starts the scanner for a result, and that request is read back here.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(FileScanQrActivity.class, scan).setup().get();
        settle();
        System.clearProperty(BaseReceiveScanQrActivity1.IMAGE_PROPERTY);
        // The scanner closes itself once it has read the code.
        assertTrue(scanner.isFinishing());
        // The scanner's result code is handed back to the home tab with no data intent, and the
        // tab starts receiving from that result.
        shadowOf(home).receiveResult(scan, shadowOf(scanner).getResultCode(), null);
    }

    /**
     * The transfer page is a tab of HomeActivity, opened through its tvTransfer button.
     */
    private Activity startTransferTab() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tvTransfer));
        return home;
    }

    /**
     * Reads the whole stored list on every call, so it reflects the latest writes, and keeps only
     * the records of the given type.
     */
    private List<RecordItem> records(int type) {
        List<RecordItem> all = (List<RecordItem>) SPUtil.getObject(app, new TypeToken<List<RecordItem>>() {
        }.getType());
        List<RecordItem> list = new ArrayList<>();
        // When nothing has been stored yet the result is an empty list, so size checks give 0.
        if (all != null) {
            for (RecordItem item : all) {
                if (item.type == type) list.add(item);
            }
        }
        return list;
    }

    /**
     * The QR dialog's address comes from this DHCP info; the value is an int with its lowest byte
     * first.
     */
    private void setWifiAddress(int address) {
        DhcpInfo info = new DhcpInfo();
        info.ipAddress = address;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(info);
    }

    /**
     * Reads the ARGB pixels of the shown bitmap and lets ZXing binarize and decode them; an
     * unreadable code throws instead of returning text.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    // Taps are spaced out, as the tab drops quick repeats
    private static void tap(View view) {
        // After the click, settle() lets 500 ms of main-looper time pass.
        Ui.tap(view);
        settle();
    }

    /**
     * Advances the main looper by 500 ms, running posted and delayed work such as dialog updates
     * and background results.
     */
    private static void settle() {
        idleFor(500);
    }
}

/*
 * Maps the app's layouts to their generated bindings in two steps that must agree. getLayoutId
 * turns a root view's tag into a layout id through LAYOUT_IDS, and getDataBinder turns that id
 * into a new binding over the view. Every tag in LAYOUT_IDS has a matching case in getDataBinder,
 * and both sides must change together when a layout is added. Apart from the static map, which is
 * filled once when the class loads, no state is kept between calls.
 */
package flc.ast;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.ActivityAddPsBindingImpl;
import flc.ast.databinding.ActivityExportedBindingImpl;
import flc.ast.databinding.ActivityFileManageBindingImpl;
import flc.ast.databinding.ActivityFileScanQrBindingImpl;
import flc.ast.databinding.ActivityFileTransferBindingImpl;
import flc.ast.databinding.ActivityHomeBindingImpl;
import flc.ast.databinding.ActivityPasswordManageBindingImpl;
import flc.ast.databinding.ActivityPhoneRamBindingImpl;
import flc.ast.databinding.ActivityPicAdjustBindingImpl;
import flc.ast.databinding.ActivityPicClipBindingImpl;
import flc.ast.databinding.ActivityPicDrawBindingImpl;
import flc.ast.databinding.ActivityPicEditBindingImpl;
import flc.ast.databinding.ActivityPicFontBindingImpl;
import flc.ast.databinding.ActivityPicVideoBindingImpl;
import flc.ast.databinding.ActivityPrivateSpaceBindingImpl;
import flc.ast.databinding.ActivitySeeAudioBindingImpl;
import flc.ast.databinding.ActivitySeeVideoBindingImpl;
import flc.ast.databinding.ActivitySendContactsBindingImpl;
import flc.ast.databinding.ActivityVideoEditBindingImpl;
import flc.ast.databinding.ActivityVideoMusicBindingImpl;
import flc.ast.databinding.ActivityVideoShiftingBindingImpl;
import flc.ast.databinding.ActivityVideoTailorBindingImpl;
import flc.ast.databinding.ActivityVideoTextBindingImpl;
import flc.ast.databinding.ActivityWordDetailsBindingImpl;
import flc.ast.databinding.DialogAddPsBindingImpl;
import flc.ast.databinding.DialogFileInformationBindingImpl;
import flc.ast.databinding.DialogFileSendQrBindingImpl;
import flc.ast.databinding.DialogInputBindingImpl;
import flc.ast.databinding.DialogSortBindingImpl;
import flc.ast.databinding.DialogTransferBindingImpl;
import flc.ast.databinding.DialogTransferReceiveBindingImpl;
import flc.ast.databinding.FragmentFileTransferBindingImpl;
import flc.ast.databinding.FragmentHomeBindingImpl;
import flc.ast.databinding.FragmentPrivateSpaceBindingImpl;
import flc.ast.databinding.FragmentRamManageBindingImpl;
import flc.ast.databinding.ItemAlbumChildBindingImpl;
import flc.ast.databinding.ItemAppBindingImpl;
import flc.ast.databinding.ItemAudioBindingImpl;
import flc.ast.databinding.ItemDocumentsBindingImpl;
import flc.ast.databinding.ItemMusicBindingImpl;
import flc.ast.databinding.ItemPenColorBindingImpl;
import flc.ast.databinding.ItemPhoneAlbumBindingImpl;

import java.util.HashMap;

/**
 * Turns each layout of the app into its binding, as the data binding compiler's mapper would. The
 * root view of each layout carries the tag "layout/NAME_0", which DataBindingUtil.bind looks up here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys follow "layout/" + layout name + "_0". The map is filled only by the static block and
     * only read afterwards.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // For example, a root tagged "layout/item_app_0" resolves to R.layout.item_app, and
        // getDataBinder then builds ItemAppBindingImpl for it.
        LAYOUT_IDS.put("layout/activity_add_ps_0", R.layout.activity_add_ps);
        LAYOUT_IDS.put("layout/activity_file_manage_0", R.layout.activity_file_manage);
        LAYOUT_IDS.put("layout/activity_file_scan_qr_0", R.layout.activity_file_scan_qr);
        LAYOUT_IDS.put("layout/activity_file_transfer_0", R.layout.activity_file_transfer);
        LAYOUT_IDS.put("layout/activity_home_0", R.layout.activity_home);
        LAYOUT_IDS.put("layout/activity_password_manage_0", R.layout.activity_password_manage);
        LAYOUT_IDS.put("layout/activity_phone_ram_0", R.layout.activity_phone_ram);
        LAYOUT_IDS.put("layout/activity_pic_adjust_0", R.layout.activity_pic_adjust);
        LAYOUT_IDS.put("layout/activity_pic_clip_0", R.layout.activity_pic_clip);
        LAYOUT_IDS.put("layout/activity_pic_draw_0", R.layout.activity_pic_draw);
        LAYOUT_IDS.put("layout/activity_pic_edit_0", R.layout.activity_pic_edit);
        LAYOUT_IDS.put("layout/activity_pic_font_0", R.layout.activity_pic_font);
        LAYOUT_IDS.put("layout/activity_pic_video_0", R.layout.activity_pic_video);
        LAYOUT_IDS.put("layout/activity_private_space_0", R.layout.activity_private_space);
        LAYOUT_IDS.put("layout/activity_see_audio_0", R.layout.activity_see_audio);
        LAYOUT_IDS.put("layout/activity_see_video_0", R.layout.activity_see_video);
        LAYOUT_IDS.put("layout/activity_send_contacts_0", R.layout.activity_send_contacts);
        LAYOUT_IDS.put("layout/activity_video_edit_0", R.layout.activity_video_edit);
        LAYOUT_IDS.put("layout/activity_video_music_0", R.layout.activity_video_music);
        LAYOUT_IDS.put("layout/activity_video_shifting_0", R.layout.activity_video_shifting);
        LAYOUT_IDS.put("layout/activity_video_tailor_0", R.layout.activity_video_tailor);
        LAYOUT_IDS.put("layout/activity_video_text_0", R.layout.activity_video_text);
        LAYOUT_IDS.put("layout/activity_word_details_0", R.layout.activity_word_details);
        LAYOUT_IDS.put("layout/ae_activity_exported_0", R.layout.ae_activity_exported);
        LAYOUT_IDS.put("layout/dialog_add_ps_0", R.layout.dialog_add_ps);
        LAYOUT_IDS.put("layout/dialog_file_information_0", R.layout.dialog_file_information);
        LAYOUT_IDS.put("layout/dialog_file_send_qr_0", R.layout.dialog_file_send_qr);
        LAYOUT_IDS.put("layout/dialog_input_0", R.layout.dialog_input);
        LAYOUT_IDS.put("layout/dialog_sort_0", R.layout.dialog_sort);
        LAYOUT_IDS.put("layout/dialog_transfer_0", R.layout.dialog_transfer);
        LAYOUT_IDS.put("layout/dialog_transfer_receive_0", R.layout.dialog_transfer_receive);
        LAYOUT_IDS.put("layout/fragment_file_transfer_0", R.layout.fragment_file_transfer);
        LAYOUT_IDS.put("layout/fragment_home_0", R.layout.fragment_home);
        LAYOUT_IDS.put("layout/fragment_private_space_0", R.layout.fragment_private_space);
        LAYOUT_IDS.put("layout/fragment_ram_manage_0", R.layout.fragment_ram_manage);
        LAYOUT_IDS.put("layout/item_album_child_0", R.layout.item_album_child);
        LAYOUT_IDS.put("layout/item_app_0", R.layout.item_app);
        LAYOUT_IDS.put("layout/item_audio_0", R.layout.item_audio);
        LAYOUT_IDS.put("layout/item_documents_0", R.layout.item_documents);
        LAYOUT_IDS.put("layout/item_music_0", R.layout.item_music);
        LAYOUT_IDS.put("layout/item_pen_color_0", R.layout.item_pen_color);
        LAYOUT_IDS.put("layout/item_phone_album_0", R.layout.item_phone_album);
    }

    /**
     * Each call builds a fresh binding object over the given view; nothing is cached.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, so R.layout here must be a class whose
        // fields are final, such as the app R that aapt writes with -J.
        switch (layoutId) {
            case R.layout.activity_add_ps:
                return new ActivityAddPsBindingImpl(component, view);
            case R.layout.activity_file_manage:
                return new ActivityFileManageBindingImpl(component, view);
            case R.layout.activity_file_scan_qr:
                // This binding's constructor takes a third int argument, and 0 is passed.
                // item_app, item_audio, item_documents, item_music and item_phone_album do the
                // same.
                return new ActivityFileScanQrBindingImpl(component, view, 0);
            case R.layout.activity_file_transfer:
                return new ActivityFileTransferBindingImpl(component, view);
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(component, view);
            case R.layout.activity_password_manage:
                return new ActivityPasswordManageBindingImpl(component, view);
            case R.layout.activity_phone_ram:
                return new ActivityPhoneRamBindingImpl(component, view);
            case R.layout.activity_pic_adjust:
                return new ActivityPicAdjustBindingImpl(component, view);
            case R.layout.activity_pic_clip:
                return new ActivityPicClipBindingImpl(component, view);
            case R.layout.activity_pic_draw:
                return new ActivityPicDrawBindingImpl(component, view);
            case R.layout.activity_pic_edit:
                return new ActivityPicEditBindingImpl(component, view);
            case R.layout.activity_pic_font:
                return new ActivityPicFontBindingImpl(component, view);
            case R.layout.activity_pic_video:
                return new ActivityPicVideoBindingImpl(component, view);
            case R.layout.activity_private_space:
                return new ActivityPrivateSpaceBindingImpl(component, view);
            case R.layout.activity_see_audio:
                return new ActivitySeeAudioBindingImpl(component, view);
            case R.layout.activity_see_video:
                return new ActivitySeeVideoBindingImpl(component, view);
            case R.layout.activity_send_contacts:
                return new ActivitySendContactsBindingImpl(component, view);
            case R.layout.activity_video_edit:
                return new ActivityVideoEditBindingImpl(component, view);
            case R.layout.activity_video_music:
                return new ActivityVideoMusicBindingImpl(component, view);
            case R.layout.activity_video_shifting:
                return new ActivityVideoShiftingBindingImpl(component, view);
            case R.layout.activity_video_tailor:
                return new ActivityVideoTailorBindingImpl(component, view);
            case R.layout.activity_video_text:
                return new ActivityVideoTextBindingImpl(component, view);
            case R.layout.activity_word_details:
                return new ActivityWordDetailsBindingImpl(component, view);
            // The layout name carries an ae_ prefix while its binding class does not; the tag key
            // above uses the layout name.
            case R.layout.ae_activity_exported:
                return new ActivityExportedBindingImpl(component, view);
            case R.layout.dialog_add_ps:
                return new DialogAddPsBindingImpl(component, view);
            case R.layout.dialog_file_information:
                return new DialogFileInformationBindingImpl(component, view);
            case R.layout.dialog_file_send_qr:
                return new DialogFileSendQrBindingImpl(component, view);
            case R.layout.dialog_input:
                return new DialogInputBindingImpl(component, view);
            case R.layout.dialog_sort:
                return new DialogSortBindingImpl(component, view);
            case R.layout.dialog_transfer:
                return new DialogTransferBindingImpl(component, view);
            case R.layout.dialog_transfer_receive:
                return new DialogTransferReceiveBindingImpl(component, view);
            case R.layout.fragment_file_transfer:
                return new FragmentFileTransferBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_private_space:
                return new FragmentPrivateSpaceBindingImpl(component, view);
            case R.layout.fragment_ram_manage:
                return new FragmentRamManageBindingImpl(component, view);
            case R.layout.item_album_child:
                return new ItemAlbumChildBindingImpl(component, view);
            case R.layout.item_app:
                return new ItemAppBindingImpl(component, view, 0);
            case R.layout.item_audio:
                return new ItemAudioBindingImpl(component, view, 0);
            case R.layout.item_documents:
                return new ItemDocumentsBindingImpl(component, view, 0);
            case R.layout.item_music:
                return new ItemMusicBindingImpl(component, view, 0);
            case R.layout.item_pen_color:
                return new ItemPenColorBindingImpl(component, view);
            case R.layout.item_phone_album:
                return new ItemPhoneAlbumBindingImpl(component, view, 0);
            // An id with no case, including the 0 that getLayoutId returns for an unknown tag,
            // produces no binding.
            default:
                return null;
        }
    }

    /**
     * The array form is for layouts that inflate into several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root, so none binds several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is checked here because HashMap.get alone would not reject it. Unknown tags
        // also give null.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // Returning 0 means "not a layout of this app"; no aapt-assigned resource id is 0.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * The name is resolved only for id 0; every other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The layouts declare no variables, so the only binding resource id is 0, "_all".
        return localId == 0 ? "_all" : null;
    }
}

/*
 * Binds one of four row kinds, chosen by the type passed to the constructor: audio files, files or
 * folders, contacts of a transfer record, and about entries. convert switches on type and casts
 * both the item and the shared adapter to the classes that kind expects. It then reads that
 * adapter's viewMode or editMode flag, or its real data count, to decide which selection or
 * divider views show. getLayoutId also follows type. getItemViewType returns 1 for every type.
 */
package app.provider;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.more.about.DefAboutItemAdapter;
import com.valtaza.more.entity.AboutItem;

import flc.ast.adapter.AudioAdapter;
import flc.ast.adapter.DocumentsAdapter;
import flc.ast.adapter.TranRecordContactAdapter;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.bean.ContactInfo;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MimeUtils;
import stark.common.basic.utils.TimeUtil;

public final class MixedItemProvider extends BaseItemProvider {
    /**
     * Fixed at construction; it picks the binding branch and the layout id.
     */
    public final int type;
    /**
     * Kept as the common base type and cast per kind inside convert.
     */
    public final StkProviderMultiAdapter adapter;

    /**
     * Kind 0 needs an AudioAdapter, 1 a DocumentsAdapter, and 2 a TranRecordContactAdapter. Any
     * other value needs a DefAboutItemAdapter, or convert throws ClassCastException.
     */
    public MixedItemProvider(StkProviderMultiAdapter stkProviderMultiAdapter, int option) {
        this.type = option;
        this.adapter = stkProviderMultiAdapter;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                AudioBean audioBean = (AudioBean) obj;
                holder.setText(2131362742, audioBean.getName());
                // getDateModified is multiplied by 1000, so it is treated as seconds since the
                // epoch; for example 1700000000 becomes 1700000000000 ms before it is formatted as
                // yyyy-MM-dd.
                holder.setText(2131362740, TimeUtils.millis2String(audioBean.getDateModified() * 1000L, "yyyy-MM-dd"));
                // Formatter.formatFileSize turns the byte size into a short, locale-aware text
                // with a unit.
                holder.setText(2131362743, Formatter.formatFileSize(this.context, audioBean.getSize()));
                holder.setText(2131362741, TimeUtil.getMmss(audioBean.getDuration()));
                // viewMode 1 shows the first view and hides the selection marker. Any other mode
                // swaps them and sets the marker's selected state from the item.
                if (((AudioAdapter) this.adapter).viewMode == 1) {
                    holder.setGone(2131362183, false);
                    holder.setGone(2131362184, true);
                    return;
                }
                holder.setGone(2131362183, true);
                holder.setGone(2131362184, false);
                holder.getView(2131362184).setSelected(audioBean.isSelected());
                return;
            case 1:
                MediaInfo mediaInfo = (MediaInfo) obj;
                ImageView imageView = holder.getView(2131362202);
                // The type icon is picked from the file kind and extension.
                if (FileUtils.isDir(FileUtils.getFileByPath(mediaInfo.getPath()))) {
                    imageView.setImageResource(2131231036);
                } else if (MimeUtils.isImgMimeType(mediaInfo.getPath())) {
                    imageView.setImageResource(2131231024);
                } else if (MimeUtils.isVideoMimeType(mediaInfo.getPath())) {
                    imageView.setImageResource(2131231013);
                } else if (MimeUtils.isAudioMimeType(mediaInfo.getPath())) {
                    imageView.setImageResource(2131231055);
                } else if (mediaInfo.getPath().endsWith(".doc") || mediaInfo.getPath().endsWith(".docx")) {
                    imageView.setImageResource(2131230959);
                } else if (mediaInfo.getPath().endsWith(".xls") || mediaInfo.getPath().endsWith(".xlsx")) {
                    imageView.setImageResource(2131231041);
                } else if (mediaInfo.getPath().endsWith(".ppt") || mediaInfo.getPath().endsWith(".pptx")) {
                    imageView.setImageResource(2131230998);
                } else if (mediaInfo.getPath().endsWith(".zip")) {
                    imageView.setImageResource(2131231051);
                } else if (mediaInfo.getPath().endsWith(".pdf")) {
                    imageView.setImageResource(2131230997);
                } else if (mediaInfo.getPath().endsWith(".txt")) {
                    imageView.setImageResource(2131231025);
                } else {
                    imageView.setImageResource(2131231033);
                }
                holder.setText(2131362771, mediaInfo.getName());
                // The same seconds-to-milliseconds scaling as the audio row, formatted with a
                // slash-separated pattern.
                holder.setText(2131362770, TimeUtils.millis2String(mediaInfo.getDateModified() * 1000L, "yyyy/MM/dd"));
                holder.setText(2131362772, Formatter.formatFileSize(this.context, mediaInfo.getSize()));
                // The same two-view swap as the audio kind, driven by the DocumentsAdapter's
                // viewMode.
                if (((DocumentsAdapter) this.adapter).viewMode == 1) {
                    holder.setGone(2131362201, false);
                    holder.setGone(2131362203, true);
                    return;
                }
                holder.setGone(2131362201, true);
                holder.setGone(2131362203, false);
                holder.getView(2131362203).setSelected(mediaInfo.isSelected());
                return;
            case 2:
                ContactInfo contactInfo = (ContactInfo) obj;
                // The avatar text is the name's first character, so an empty name makes charAt(0)
                // throw StringIndexOutOfBoundsException.
                holder.setText(2131362839, "" + contactInfo.getName().charAt(0));
                holder.setText(2131362838, contactInfo.getName());
                holder.setText(2131362840, contactInfo.getPhone());
                // In edit mode the check icon shows the selected or unselected drawable. Outside
                // edit mode it is GONE and takes no space.
                if (((TranRecordContactAdapter) this.adapter).editMode) {
                    holder.getView(2131362239).setVisibility(View.VISIBLE);
                    if (contactInfo.isSelected()) {
                        holder.setImageResource(2131362239, 2131231049);
                        return;
                    } else {
                        holder.setImageResource(2131362239, 2131231030);
                        return;
                    }
                } else {
                    holder.getView(2131362239).setVisibility(View.GONE);
                    return;
                }
            default:
                holder.setText(2131362842, ((AboutItem) obj).getTitle());
                // The divider is hidden only on the last real data row. With getRealDataCount() of
                // 5, position 4 hides it and positions 0 to 3 show it.
                holder.setVisible(2131364078, holder.getAdapterPosition() != ((DefAboutItemAdapter) this.adapter).getRealDataCount() - 1);
                return;
        }
    }

    @Override
    public final int getItemViewType() {
        // Every branch returns 1, so the type never changes the reported item view type.
        switch (this.type) {
            case 0:
                return 1;
            case 1:
                return 1;
            case 2:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final int getLayoutId() {
        // Each of the first three kinds has its own row layout. Any type other than 0, 1 or 2 uses
        // the about-entry layout.
        switch (this.type) {
            case 0:
                return 2131559707;
            case 1:
                return 2131559710;
            case 2:
                return 2131559721;
            default:
                return 2131559714;
        }
    }
}

/*
 * Binds one of six row kinds chosen by the constructor's type. Two kinds show exported app records
 * in different formats; the others show contacts under letter headers, letter index entries, music
 * choices, and installed apps named by a package string. convert switches on type and casts the
 * item to the class that kind expects. The contact kind also reads the previous item through
 * getAdapter() to decide whether to show its header. Each type has its own layout id, while
 * getItemViewType returns 1 for all of them.
 */
package app.provider;

import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.apkextract.lib.model.AeExportInfo;

import flc.ast.bean.MusicBean;
import flc.ast.util.PinyinUtil;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.TimeUtil;

public final class MultiItemProvider extends BaseItemProvider {
    public final int type;

    public MultiItemProvider(int option) {
        this.type = option;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        switch (this.type) {
            case 0:
                AeExportInfo aeExportInfo = (AeExportInfo) obj;
                // AppUtils looks up the icon by the record's package name each time the row binds.
                holder.setImageDrawable(2131362212, AppUtils.getAppIcon(aeExportInfo.packageName));
                holder.setText(2131362799, aeExportInfo.appName);
                holder.setText(2131362851, "(" + aeExportInfo.versionName + ")");
                holder.setText(2131362802, aeExportInfo.packageName);
                // byte2FitMemorySize with precision 2 picks a fitting unit; for example, 1536
                // bytes shows as 1.50KB.
                holder.setText(2131362833, ConvertUtils.byte2FitMemorySize(aeExportInfo.fileSize, 2));
                holder.setText(2131362841, TimeUtil.timeByPattern(aeExportInfo.exportTime, "yyyy-MM-dd"));
                return;
            case 1:
                ContactInfo contactInfo = (ContactInfo) obj;
                // Only the name's first character feeds the header and avatar, so an empty name
                // throws from charAt(0).
                String name = "" + contactInfo.getName().charAt(0);
                // The header label is the pinyin of that character, with its first letter
                // upper-cased.
                holder.setText(2131362746, StringUtils.upperFirstLetter(PinyinUtil.getPinyin(name)));
                holder.setText(2131362748, name);
                holder.setText(2131362747, contactInfo.getName());
                holder.setText(2131362749, contactInfo.getPhone());
                if (contactInfo.isSelected()) {
                    holder.setImageResource(2131362192, 2131231049);
                } else {
                    holder.setImageResource(2131362192, 2131231030);
                }
                // Rows are grouped by the first character of the pinyin as PinyinUtil returns it;
                // an empty pinyin result would make substring(0, 1) throw.
                String pre = PinyinUtil.getPinyin(name).substring(0, 1);
                // The letter header is shown only where the initial differs from the previous contact's.
                if (holder.getAdapterPosition() == 0) {
                    holder.getView(2131362746).setVisibility(View.VISIBLE);
                } else {
                    // The previous row's initial is worked out the same way, so headers group
                    // correctly only when rows that share an initial sit next to each other. Every
                    // item in the adapter must be a ContactInfo for this cast to hold.
                    String prevName = "" + ((ContactInfo) getAdapter().getItem(holder.getAdapterPosition() - 1)).getName().charAt(0);
                    String prevPre = PinyinUtil.getPinyin(prevName).substring(0, 1);
                    if (pre.equals(prevPre)) {
                        holder.getView(2131362746).setVisibility(View.GONE);
                    } else {
                        holder.getView(2131362746).setVisibility(View.VISIBLE);
                    }
                }
                return;
            case 2:
                bean.LetterItem letterInfo = (bean.LetterItem) obj;
                holder.setText(2131362794, letterInfo.letter);
                // The letter's color is chosen from its selected flag and parsed from a hex string
                // on each bind.
                if (letterInfo.selected) {
                    holder.setTextColor(2131362794, Color.parseColor("#5F55E8"));
                } else {
                    holder.setTextColor(2131362794, Color.parseColor("#B0B0B0"));
                }
                return;
            case 3:
                MusicBean musicBean = (MusicBean) obj;
                holder.setImageResource(2131362216, musicBean.getMusicImage());
                holder.setText(2131362798, musicBean.getMusicName());
                // The marker shows only for the selected music entry.
                holder.setGone(2131362217, !musicBean.isSelected());
                return;
            case 4:
                String path = (String) obj;
                // Here the string item is passed to AppUtils as the package name to look up the
                // icon, app name and version name. The raw string is shown as the last text.
                holder.setImageDrawable(2131362212, AppUtils.getAppIcon(path));
                holder.setText(2131362799, AppUtils.getAppName(path));
                holder.setText(2131362851, "(" + AppUtils.getAppVersionName(path) + ")");
                holder.setText(2131362802, path);
                return;
            default:
                // The default kind repeats kind 0 but sets no package-name text, and its export
                // time includes hours and minutes.
                AeExportInfo aeExportInfo2 = (AeExportInfo) obj;
                holder.setImageDrawable(2131362212, AppUtils.getAppIcon(aeExportInfo2.packageName));
                holder.setText(2131362799, aeExportInfo2.appName);
                holder.setText(2131362851, "(" + aeExportInfo2.versionName + ")");
                holder.setText(2131362833, ConvertUtils.byte2FitMemorySize(aeExportInfo2.fileSize, 2));
                holder.setText(2131362841, TimeUtil.timeByPattern(aeExportInfo2.exportTime, "yyyy-MM-dd HH:mm"));
                return;
        }
    }

    @Override
    public final int getItemViewType() {
        // All six cases return 1, so the type affects only the layout and the binding.
        switch (this.type) {
            case 0:
                return 1;
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final int getLayoutId() {
        // Types other than 0 to 4 fall to the layout used by the default exported-app binding.
        switch (this.type) {
            case 0:
                return 2131559704;
            case 1:
                return 2131559709;
            case 2:
                return 2131559712;
            case 3:
                return 2131559715;
            case 4:
                return 2131559702;
            default:
                return 2131559703;
        }
    }
}

/*
 * Fills one row per package name with that package's icon, name, version in parentheses, the
 * package name itself and the size of its installed file. All of these are looked up again on
 * every bind, through AppUtils and the PackageManager.
 */
package flc.ast.adapter;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.R;
import flc.ast.databinding.ItemAppBinding;

import java.io.File;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class AppAdapter extends BaseDBRVAdapter<String, ItemAppBinding> {
    public AppAdapter() {
        super(2131559706, 0);
    }

    @Override
    public final void convert(BaseDataBindingHolder baseDataBindingHolder, String packageName) {
        super.convert(baseDataBindingHolder, packageName);
        baseDataBindingHolder.setImageDrawable(R.id.appIconView, AppUtils.getAppIcon(packageName));
        baseDataBindingHolder.setText(R.id.appNameView, AppUtils.getAppName(packageName));
        baseDataBindingHolder.setText(R.id.appVersionView, "(" + AppUtils.getAppVersionName(packageName) + ")");
        baseDataBindingHolder.setText(R.id.appPackageNameView, packageName);
        Context context = getContext();
        // Stays 0 when the package cannot be found, so the row then shows a zero size and binding
        // does not fail.
        long appLength = 0L;
        try {
            // sourceDir is the path of the installed APK, and that file's length is the size shown
            // in the row.
            String sourceDir = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            appLength = new File(sourceDir).length();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Picks the unit from the byte count and keeps two decimals; for example, 1572864 bytes is
        // 1572864 / 1048576 = 1.5, shown as "1.50MB".
        baseDataBindingHolder.setText(R.id.appSizeView, ConvertUtils.byte2FitMemorySize(appLength, 2));
    }
}

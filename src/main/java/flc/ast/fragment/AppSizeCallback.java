/*
 * Sums the package-file sizes of installed apps that lack the FLAG_SYSTEM bit and shows the total
 * in tvAppSize. doBackground scans the apps and hands the sum to the emitter, and accept formats a
 * Long byte count with two decimals.
 */
package flc.ast.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class AppSizeCallback implements RxUtil.Callback<Long> {
    public final HomeFragment fragment;

    public AppSizeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long size) {
        fragment.mDataBinding.tvAppSize.setText(com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(size, 2));
    }

    @Override
    public void doBackground(ObservableEmitter<Long> emitter) {
        PackageManager packageManager = fragment.mContext.getPackageManager();
        long sum = 0;
        try {
            List<ApplicationInfo> appInfoList = packageManager.getInstalledApplications(0);
            for (ApplicationInfo appInfo : appInfoList) {
                // Apps with the system bit set are skipped, and File.length adds 0 for a sourceDir
                // that does not exist.
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    sum += new File(appInfo.sourceDir).length();
                }
            }
        } catch (Exception e) {
            // If listing fails partway through, the sum gathered so far is still emitted below.
            e.printStackTrace();
        }
        emitter.onNext(sum);
    }
}

/*
 * Lists the exported apps held by the AeExporter singleton and keeps that list current through the
 * exporter's listener callbacks. initView builds the adapter and initData fills it from the
 * exporter and registers this activity as a listener; onDestroy unregisters it. Tapping an item's
 * more button opens a popup of share and delete actions handled by ActionHolder. The delete
 * confirmation dialog uses an InfoClickListener on its right button. When the exporter reports a
 * deletion, the matching row is removed and the empty state is rechecked.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.valtaza.apkextract.lib.model.AeExportInfo;
import com.valtaza.apkextract.lib.model.AeExporter;
import com.valtaza.apkextract.lib.model.IAeExportListener;

import app.misc.ActionHolder;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.AeExportedAppAdapter;
import flc.ast.databinding.ActivityExportedBinding;

import listeners.InfoClickListener;

import stark.common.basic.base.GeneralEvtDialog;
import stark.common.basic.utils.FastClickUtil;

public class ExportedActivity extends BaseAc<ActivityExportedBinding> implements IAeExportListener {

    private AeExportedAppAdapter mAppAdapter;

    /**
     * This does nothing until initView has created the adapter. titleView is visible only when the
     * adapter has no items: with 0 items it is VISIBLE, with 3 it is GONE.
     */
    private void checkToShowNoData() {
        if (mAppAdapter == null) {
            return;
        }
        mDataBinding.titleView.setVisibility(mAppAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Static entry point that lets code outside this class reach the private delete helper.
     */
    public static void onDelConfirm(AeExportInfo exporter, View childView) {
        delExport(exporter, childView);
    }

    /**
     * Static entry point that lets code outside this class open the confirmation dialog on a given
     * instance.
     */
    public static void openDelDialog(ExportedActivity activity, AeExportInfo exporter) {
        activity.showDelDialog(exporter);
    }

    /**
     * This only asks the exporter to delete the export. The row disappears later, when the
     * exporter calls onDelExportInfo.
     */
    private static void delExport(AeExportInfo model, View childView) {
        AeExporter.getInstance().delExport(model);
    }

    private void showDelDialog(AeExportInfo exporter) {
        // The export's app name is placed into the formatted confirmation text.
        String content = getString(R.string.ae_del_confirm_format, exporter.appName);
        GeneralEvtDialog.Builder builder = new GeneralEvtDialog.Builder(ExportedActivity.this);
        builder.title(getString(R.string.ae_tip))
            .content(content)
            .rightBtnListener(new InfoClickListener(exporter, 1))
            .rightBtnTextColor(Color.parseColor("#0000FF"))
            .build()
            .show();
    }

    private void showMoreMenu(View childView, AeExportInfo exportModel) {
        // Labels and icons are matched by index, so strIds and iconIds must keep the same order
        // and length, with share first and delete second.
        int[] strIds = {R.string.ae_share, R.string.ae_del};
        String[] ss = new String[strIds.length];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = getResources().getString(strIds[i]);
        }
        int[] iconIds = {R.drawable.ae_ic_share_export_item_more, R.drawable.ae_ic_del_export_item_more};
        // The popup is anchored to the tapped more button, left-aligned, has no shadow background
        // and lets touches pass through. It is destroyed on dismiss, so each tap builds a new one.
        new XPopup.Builder(mContext)
            .hasShadowBg(false)
            .isTouchThrough(true)
            .isDestroyOnDismiss(true)
            .atView(childView)
            .isCenterHorizontal(false)
            .hasShadowBg(false)
            .asAttachList(ss, iconIds, new ActionHolder(12, this, exportModel))
            .setContentGravity(Gravity.LEFT)
            .show();
    }

    @Override
    public int onCreate() {
        return R.layout.ae_activity_exported;
    }

    @Override
    public void initView() {
        mDataBinding.iconView.setOnClickListener(this);
        mDataBinding.listView.setLayoutManager(new LinearLayoutManager(mContext));
        mAppAdapter = new AeExportedAppAdapter();
        mAppAdapter.addChildClickViewIds(R.id.aeVMore);
        mAppAdapter.setOnItemChildClickListener(this);
        mDataBinding.listView.setAdapter(mAppAdapter);
    }

    @Override
    public void initData() {
        // The adapter is filled from the exporter before this activity registers as a listener.
        // The empty state is then checked against the filled adapter.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        AeExporter.getInstance().addListener(this);
        checkToShowNoData();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped. The iv_rv_title id triggers back, and every other id
        // goes to the base class.
        if (!FastClickUtil.isFastClick()) {
            if (view.getId() == R.id.iv_rv_title) {
                onBackPressed();
            } else {
                super.onClick(view);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the singleton exporter from calling back into this activity
        // after it is destroyed.
        AeExporter.getInstance().delListener(this);
    }

    @Override
    public void onAddExportInfo(AeExportInfo exportInfo) {
        // When an export is added, the whole list is reloaded from the exporter rather than a
        // single row being inserted.
        mAppAdapter.setList(AeExporter.getInstance().getExportInfos());
        checkToShowNoData();
    }

    @Override
    public void onDelExportInfo(AeExportInfo exportInfo) {
        // When an export is deleted, only that item is removed from the adapter.
        mAppAdapter.remove(exportInfo);
        checkToShowNoData();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // initView registers only aeVMore as a child click view, so only that button opens the
        // menu.
        if (view.getId() == R.id.aeVMore) {
            AeExportInfo exportModel = mAppAdapter.getItem(position);
            showMoreMenu(view, exportModel);
        }
    }
}

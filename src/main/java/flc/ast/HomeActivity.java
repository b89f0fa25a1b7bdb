/*
 * Builds the launcher's three tabs at startup and switches between them on taps. Each tab button
 * maps to a page number, 1 to 3, and showPage shows the fragment whose getPageType equals that
 * number.
 */
package flc.ast;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import flc.ast.activity.PasswordManageActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.FileTransferFragment;
import flc.ast.fragment.HomeFragment;
import flc.ast.fragment.RamManageFragment;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;

/**
 * Launcher screen. Opens password protection from its title bar and hosts the home, storage and
 * transfer pages, each created once and switched by show/hide from the tab bar, so HomeFragment
 * gets onHiddenChanged when it comes back.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * The fragments are created in initView and never replaced, so the list order is also the
     * order in which they were added.
     */
    private final List<BaseNoModelFragment<?>> mFragments = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mFragments.add(new HomeFragment());
        mFragments.add(new RamManageFragment());
        mFragments.add(new FileTransferFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseNoModelFragment<?> fragment : mFragments) {
            transaction.add(R.id.flContainer, fragment);
        }
        // commitNow attaches all three fragments before showPage's transaction hides two of them.
        transaction.commitNow();
        mDataBinding.tvHome.setOnClickListener(this);
        mDataBinding.tvRamManage.setOnClickListener(this);
        mDataBinding.tvTransfer.setOnClickListener(this);
        mDataBinding.tvPasswordManage.setOnClickListener(this);
        // The home page, type 1, is shown first.
        showPage(1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvHome) {
            showPage(1);
        } else if (v.getId() == R.id.tvRamManage) {
            showPage(2);
        } else if (v.getId() == R.id.tvTransfer) {
            showPage(3);
        } else if (v.getId() == R.id.tvPasswordManage) {
            // This opens a new screen instead of switching tabs, so the tab selection stays as it
            // was.
            startActivity(PasswordManageActivity.class);
        }
    }

    /**
     * Shows the fragment whose getPageType matches and hides the others.
     */
    private void showPage(int pageType) {
        // If no fragment matches pageType, all of them are hidden; if several match, all of those
        // are shown.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseNoModelFragment<?> fragment : mFragments) {
            if (fragment.getPageType() == pageType) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // commit runs asynchronously, while the tab highlights below update at once.
        transaction.commit();
        // Exactly one tab is marked as selected for page types 1 to 3.
        mDataBinding.tvHome.setSelected(pageType == 1);
        mDataBinding.tvRamManage.setSelected(pageType == 2);
        mDataBinding.tvTransfer.setSelected(pageType == 3);
    }
}

/*
 * Builds a four-tab screen. initView loads four title strings, shows the first one as the header
 * title, and hands the same array to the pager adapter, the tab title configurator and a
 * tab-selection listener. It then attaches a TabLayoutMediator so tabs and pages stay in step.
 * initData wires the back button, and the static accessors let code outside the class read and
 * store the current PrivateSpaceFragment.
 */
package flc.ast.activity;

import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPrivateSpaceBinding;
import flc.ast.fragment.PrivateSpaceFragment;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FastClickUtil;

public class PrivateSpaceActivity extends BaseAc<ActivityPrivateSpaceBinding> {

    private PrivateSpaceFragment privateSpaceFragment;

    @Override
    public int onCreate() {
        return 2131558469;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        // One array feeds the header, adapter, mediator and listener, so its order defines tab
        // order and index 0 is the initial title.
        String[] tabItemTv = {getString(2131886692), getString(2131887149), getString(2131886141), getString(2131886305)};
        mDataBinding.tvTitle.setText(tabItemTv[0]);
        mDataBinding.viewPager.setAdapter(new PrivateSpacePagerAdapter(this, getSupportFragmentManager(), getLifecycle(), tabItemTv));
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabTitleConfigurator(tabItemTv));
        // attach must come after setAdapter, because TabLayoutMediator needs the pager to have an
        // adapter when it attaches.
        tabLayoutMediator.attach();

        mDataBinding.tabLayout.addOnTabSelectedListener(new PrivateSpaceTabListener(this, tabItemTv));
    }

    @Override
    public void initData() {
        mDataBinding.ivTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click arriving too soon after the previous one is dropped before the id is checked.
        if (FastClickUtil.isFastClick()) return;
        if (v.getId() == 2131362207) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Static access to the private field for code outside this class; it stays null until the
     * setter runs.
     */
    public static PrivateSpaceFragment getPrivateSpaceFragment(PrivateSpaceActivity privateSpaceActivity) {
        return privateSpaceActivity.privateSpaceFragment;
    }

    public static void setPrivateSpaceFragment(PrivateSpaceActivity privateSpaceActivity, PrivateSpaceFragment privateSpaceFragment) {
        privateSpaceActivity.privateSpaceFragment = privateSpaceFragment;
    }
}

/*
 * Keeps the private space layout's back view, event container, TabLayout, title and ViewPager2 in
 * public final fields assigned once by the constructor; the 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the private space screen; instances come from the Impl subclass.
 */
public abstract class ActivityPrivateSpaceBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final RelativeLayout event1Container;
    /**
     * The TabLayout and the ViewPager2 are only stored side by side here; attaching tabs to pages
     * is up to the code that uses this binding.
     */
    public final TabLayout tabLayout;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;

    public ActivityPrivateSpaceBinding(DataBindingComponent dataBindingComponent, View view, ImageView ivTitleBack,
            RelativeLayout event1Container, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
        super(dataBindingComponent, view, 0);
        this.ivTitleBack = ivTitleBack;
        this.event1Container = event1Container;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}

/*
 * Typed handles for activity_class's views: the constructor looks each id up once under the root
 * and keeps it in a final field, so callers skip findViewById.
 */
package com.albevex.smmh.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.albevex.smmh.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityClassBinding extends ViewDataBinding {
  public final TextView actionLeft;

  public final TextView tvHotRank;

  public final TextView tvCompleteBest;

  public final TabLayout tabLayout;

  public final ViewPager2 vpContent;

  protected ActivityClassBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // findViewById yields null for an id the inflated layout lacks, and the field then stays null
    // for the binding's life.
    actionLeft = root.findViewById(R.id.actionLeft);
    tvHotRank = root.findViewById(R.id.tvHotRank);
    tvCompleteBest = root.findViewById(R.id.tvCompleteBest);
    tabLayout = root.findViewById(R.id.tabLayout);
    vpContent = root.findViewById(R.id.vpContent);
  }
}

/*
 * activity_ranking's one list; RankingActivity gives it a linear layout and every catalogue book
 * in one adapter.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.albevex.smmh.R;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  public final RecyclerView rvList;

  protected ActivityRankingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    rvList = root.findViewById(R.id.rvList);
  }
}

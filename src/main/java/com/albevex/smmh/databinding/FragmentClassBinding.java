/*
 * Views of fragment_class, found once under the root: a title, a list, an empty-state text and a
 * frame.
 */
package com.albevex.smmh.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.albevex.smmh.R;

public abstract class FragmentClassBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final RecyclerView rvFavoriteList;

  public final TextView tvEmpty;

  public final FrameLayout feedContainer;

  protected FragmentClassBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    rvFavoriteList = root.findViewById(R.id.rvFavoriteList);
    tvEmpty = root.findViewById(R.id.tvEmpty);
    // Only this line links the layout id feed_container to the camel-case field feedContainer.
    feedContainer = root.findViewById(R.id.feed_container);
  }
}

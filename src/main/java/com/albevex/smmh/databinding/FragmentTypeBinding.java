/*
 * Views of fragment_type, a title and a list, taken from the root once when the binding is built.
 */
package com.albevex.smmh.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.albevex.smmh.R;

public abstract class FragmentTypeBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final RecyclerView rvList;

  protected FragmentTypeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tvTitle);
    rvList = root.findViewById(R.id.rvList);
  }
}

/*
 * View handles for activity_main: container receives MainActivity's fragments, and the three text
 * views form the bottom row it wires with throttled clicks.
 */
package com.albevex.smmh.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.albevex.smmh.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final TextView tvFavorite;

  public final TextView tvType;

  public final TextView tvClass;

  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // MainActivity addresses the container by R.id.container in its fragment transaction rather
    // than through this field.
    container = root.findViewById(R.id.container);
    tvFavorite = root.findViewById(R.id.tvFavorite);
    tvType = root.findViewById(R.id.tvType);
    tvClass = root.findViewById(R.id.tvClass);
  }
}

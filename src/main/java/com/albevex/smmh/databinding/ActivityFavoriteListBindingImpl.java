/*
 * Binding for activity_favorite_list: the super call records the root and a local field count of
 * 0, and nothing more.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFavoriteListBindingImpl extends ViewDataBinding {
  public ActivityFavoriteListBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}

/*
 * item_class binds to this bare class: the root only, nothing looked up, nothing observed.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemClassBindingImpl extends ViewDataBinding {
  public ItemClassBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}

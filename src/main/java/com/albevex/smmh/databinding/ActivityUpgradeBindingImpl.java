/*
 * Bare binding for activity_upgrade: a root and zero observed fields, with no views looked up.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityUpgradeBindingImpl extends ViewDataBinding {
  public ActivityUpgradeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}

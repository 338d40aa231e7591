/*
 * activity_contact binds to this class, which exposes nothing but the root view and observes no
 * fields.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityContactBindingImpl extends ViewDataBinding {
  public ActivityContactBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}

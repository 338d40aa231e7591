/*
 * The concrete binding activity_class resolves to; every view lookup lives in the abstract
 * parent's constructor.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityClassBindingImpl extends ActivityClassBinding {
  public ActivityClassBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

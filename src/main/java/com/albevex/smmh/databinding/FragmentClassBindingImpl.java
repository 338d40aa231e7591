/*
 * fragment_class resolves to this concrete class; its parent performs all four view lookups.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentClassBindingImpl extends FragmentClassBinding {
  public FragmentClassBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

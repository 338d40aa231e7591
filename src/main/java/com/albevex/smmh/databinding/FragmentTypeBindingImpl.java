/*
 * The concrete binding for fragment_type; the parent looks up both views.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentTypeBindingImpl extends FragmentTypeBinding {
  public FragmentTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

/*
 * activity_completed resolves to this class, which adds nothing and lets the parent find rvList.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCompletedBindingImpl extends ActivityCompletedBinding {
  public ActivityCompletedBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

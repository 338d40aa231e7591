/*
 * What activity_ranking binds to: the abstract parent's constructor, made callable, with nothing
 * added.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRankingBindingImpl extends ActivityRankingBinding {
  public ActivityRankingBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

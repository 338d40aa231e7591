/*
 * Concrete binding for activity_comic_detail, instantiable where its parent is abstract; the
 * lookups happen in the parent.
 */
package com.albevex.smmh.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityComicDetailBindingImpl extends ActivityComicDetailBinding {
  public ActivityComicDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}

/*
 * Keeps only the root. The library stores the component and sizes its field observers from
 * localFieldCount; this stub ignores both.
 */
package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx.databinding runtime (not served here): the base of every generated
 * binding, holding the root view it was made from.
 */
public abstract class ViewDataBinding {
  private final View mRoot;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }
}

/*
 * Binds a root through the layout id of its string tag and throws on an unknown tag. Unlike the
 * library, which first returns a binding already attached to the root, this builds a new one on
 * every call.
 */
package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the androidx.databinding runtime (not served here): binds an inflated layout's root
 * by its tag through the app's mappers.
 */
public class DataBindingUtil {
  private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T bind(View root) {
    Object tag = root.getTag();
    int layoutId = sMapper.getLayoutId(tag instanceof String ? (String) tag : null);
    if (layoutId == 0) {
      throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
    }
    return (T) sMapper.getDataBinder(null, root, layoutId);
  }
}

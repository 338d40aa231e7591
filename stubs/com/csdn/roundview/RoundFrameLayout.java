/*
 * Inflation from XML calls the (Context, AttributeSet) constructor. Any corner attributes it
 * carries are read by nothing here, so the view draws with square corners.
 */
package com.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.csdn.roundview's RoundFrameLayout (not served here): a plain FrameLayout, without
 * rounded corners.
 */
public class RoundFrameLayout extends FrameLayout {
  public RoundFrameLayout(Context context) {
    super(context);
  }

  public RoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

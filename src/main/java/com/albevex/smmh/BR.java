/*
 * Declares the two integer ids that DataBinderMapperImpl maps back to names.
 */
package com.albevex.smmh;

public class BR {
  public static final int _all = 0;

  public static final int m = 1;
}

/*
 * Declares data binding variable ids, and _all, with id 0, is the only one here.
 */
package com.evdarex.camscanner;

public class BR {
  public static final int _all = 0;
}

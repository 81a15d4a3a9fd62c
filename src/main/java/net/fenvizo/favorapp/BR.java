package net.fenvizo.favorapp;

/**
 * Ids of the data-binding variables, as the committed bindings use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int dataLoaded = 1;

  public static final int item = 2;
}

package com.melvaza.utild;

/**
 * Variable length boxed <i>CompletedOpStats</i> array for use as a
 * parameter in HOPI.
 */

public class CompletedOpStatsVarray {

  public CompletedOpStats [] value;

  public CompletedOpStatsVarray() { }

  public CompletedOpStatsVarray(CompletedOpStats [] x) {
      value = x;
  }
}

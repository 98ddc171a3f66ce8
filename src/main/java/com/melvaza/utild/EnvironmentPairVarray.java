package com.melvaza.utild;

/**
 * Variable length boxed <i>EnvironmentPair</i> array for use as a
 * parameter in HOPI.
 */

public class EnvironmentPairVarray {

  public EnvironmentPair [] value;

  public EnvironmentPairVarray() { }

  public EnvironmentPairVarray(EnvironmentPair [] x) {
      value = x;
  }
}

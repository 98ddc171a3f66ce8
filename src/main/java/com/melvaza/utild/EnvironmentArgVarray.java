package com.melvaza.utild;

/**
 * Variable length boxed <i>EnvironmentArg</i> array for use as a
 * parameter in HOPI.
 */

public class EnvironmentArgVarray {

  public EnvironmentArg [] value;

  public EnvironmentArgVarray() { }

  public EnvironmentArgVarray(EnvironmentArg [] x) {
      value = x;
  }
}

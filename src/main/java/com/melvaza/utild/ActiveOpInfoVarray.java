package com.melvaza.utild;

/**
 * Variable length boxed <i>ActiveOpInfo</i> array for use as a
 * parameter in HOPI.
 */

public class ActiveOpInfoVarray {

  public ActiveOpInfo [] value;

  public ActiveOpInfoVarray() { }

  public ActiveOpInfoVarray(ActiveOpInfo [] x) {
      value = x;
  }
}

package com.melvaza.utild;

/**
 * Variable length boxed <i>CmdOutData</i> array for use as a
 * parameter in HOPI.
 */

public class CmdOutDataVarray {

  public CmdOutData [] value;

  public CmdOutDataVarray() { }

  public CmdOutDataVarray(CmdOutData [] x) {
      value = x;
  }
}

package com.melvaza.utild;

/**
 * Variable length boxed <i>CommandArg</i> array for use as a
 * parameter in HOPI.
 */

public class CommandArgVarray {

  public CommandArg [] value;

  public CommandArgVarray() { }

  public CommandArgVarray(CommandArg [] x) {
      value = x;
  }
}

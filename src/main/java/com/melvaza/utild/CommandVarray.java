package com.melvaza.utild;

/**
 * Variable length boxed <i>Command</i> array for use as a
 * parameter in HOPI.
 */

public class CommandVarray {

  public Command [] value;

  public CommandVarray() { }

  public CommandVarray(Command [] x) {
      value = x;
  }
}

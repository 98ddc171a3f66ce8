/*
 * Holds the arguments of one ReadFileContent call: session, file name and offset as plain values,
 * an intScalar length and byteVarray buffer as holders.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.ReadFileContent</i> function.
 */

class HopiFormal_ReadFileContent implements HopiFormal {

  public Session  session = new Session();
  public String   fileName = "";
  public int      offset;
  public intScalar  len = new intScalar();
  public byteVarray buf = new byteVarray();
  /**
   * getReturnValObj returns this holder, which is distinct from len.
   */
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

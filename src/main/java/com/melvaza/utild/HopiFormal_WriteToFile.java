/*
 * Holds the arguments of one WriteToFile call: session, file name, trun flag, length and byte
 * array, plus the intScalar getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.WriteToFile</i> function.
 */

class HopiFormal_WriteToFile implements HopiFormal {

  public Session  session = new Session();
  public String   fileName = "";
  public boolean  trun;
  public int      len;
  /**
   * Left null until a caller assigns it.
   */
  public byte []  buf;
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

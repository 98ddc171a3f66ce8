/*
 * Holds the arguments of one GetFileEncoding call: a session and path, a StringScalar holder for
 * the encoding, and the intScalar that getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.StringScalar;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.GetFileEncoding</i> function.
 */

class HopiFormal_GetFileEncoding implements HopiFormal {

  public Session  session = new Session();
  public String   vpath = "";
  public StringScalar encoding = new StringScalar("");
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

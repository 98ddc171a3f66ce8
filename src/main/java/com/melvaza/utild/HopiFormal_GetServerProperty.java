/*
 * Holds the arguments of one GetServerProperty call: a session and integer property type, a
 * StringScalar holder for the value, and the intScalar getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.StringScalar;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.GetServerProperty</i> function.
 */

class HopiFormal_GetServerProperty implements HopiFormal {

  public Session  session = new Session();
  public int      propType;
  public StringScalar propValue = new StringScalar("");
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

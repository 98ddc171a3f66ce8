/*
 * Holds the arguments of one GetFileLastModDate call: a session and file name, a longScalar holder
 * for the date, and the intScalar that getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;
import com.melvaza.hopi.longScalar;

/**
 * Parameter object for the HOPI <i>utild.GetFileLastModDate</i> function.
 */

class HopiFormal_GetFileLastModDate implements HopiFormal {

  public Session  session = new Session();
  public String   fileName = "";
  public longScalar  lastModDate = new longScalar();
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

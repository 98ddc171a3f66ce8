/*
 * Holds the only argument of a ResetConfig call, a session, plus the intScalar that
 * getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.ResetConfig</i> function.
 */

class HopiFormal_ResetConfig implements HopiFormal {

  public Session  session = new Session();
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

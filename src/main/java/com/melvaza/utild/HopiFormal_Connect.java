/*
 * Carries the session argument and the integer return slot for a HOPI Connect call;
 * getReturnValObj exposes that slot.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.Connect</i> function.
 */

class HopiFormal_Connect implements HopiFormal {

  public Session  session = new Session();
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

/*
 * Holds the arguments of one CanImpersonate call as fields, with a booleanScalar holder for the
 * answer and a separate intScalar that getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.CanImpersonate</i> function.
 */

class HopiFormal_CanImpersonate implements HopiFormal {

  public Session  session = new Session();
  public booleanScalar  canImpersonate = new booleanScalar();
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

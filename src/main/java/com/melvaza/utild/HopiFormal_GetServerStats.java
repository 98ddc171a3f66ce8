/*
 * Holds the arguments of one GetServerStats call: a session, the completedOps flag, a ServerStats
 * object to fill, and the intScalar getReturnValObj returns.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.GetServerStats</i> function.
 */

class HopiFormal_GetServerStats implements HopiFormal {

  public Session  session = new Session();
  public boolean  completedOps;
  public ServerStats  svrStats = new ServerStats();
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

/*
 * Gathers the arguments of one ExecuteCommand call: session, username, command type and Command go
 * in, intScalar and CmdOutData holders take the exit code and output.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiFormal;
import com.melvaza.hopi.intScalar;

/**
 * Parameter object for the HOPI <i>utild.ExecuteCommand</i> function.
 */

class HopiFormal_ExecuteCommand implements HopiFormal {

  public Session  session = new Session();
  public String   username = "";
  public int      commandType;
  public Command  command = new Command();
  public intScalar  cmdExitCode = new intScalar();
  public CmdOutData  strCmdOutBuf = new CmdOutData();
  public boolean  sendCmdOutData;
  /**
   * getReturnValObj returns this holder, not cmdExitCode.
   */
  intScalar hopi_return_value_ = new intScalar();

  public Object getReturnValObj() {
    return hopi_return_value_;
  }

}

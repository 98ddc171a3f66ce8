/*
 * Declares ExecuteCommandWithPwd, whose parameters match ExecuteCommand except that a
 * sessionString takes the username's place; exit code and output go through the intScalar and
 * CmdOutData holders.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.intScalar;

/**
 * Interface for the HOPI <i>utild.ExecuteCommandWithPwd</i> function.
 */

public interface HopiFunc_ExecuteCommandWithPwd {
    void ExecuteCommandWithPwd(Session session,
                        String sessionString,
                        int cmdType,
                        Command command,
                        intScalar cmdExitCode,
                        CmdOutData strCmdOutBuf,
                        boolean sendCmdOutData)   throws HopiException;
}

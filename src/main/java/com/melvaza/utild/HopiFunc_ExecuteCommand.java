/*
 * Declares ExecuteCommand: session, username, command type and Command go in, while cmdExitCode
 * and strCmdOutBuf are holders and sendCmdOutData is a plain flag.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.intScalar;

/**
 * Interface for the HOPI <i>utild.ExecuteCommand</i> function.
 */

public interface HopiFunc_ExecuteCommand {
    void ExecuteCommand(Session session,
                        String username,
                        int cmdType,
                        Command command,
                        intScalar cmdExitCode,
                        CmdOutData strCmdOutBuf,
                        boolean sendCmdOutData)   throws HopiException;
}

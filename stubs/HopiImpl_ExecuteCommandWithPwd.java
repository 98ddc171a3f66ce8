/*
 * Stand-in for the utild daemon's ExecuteCommandWithPwd: runs the command as
 * ExecuteCommand does, as the server's own user. The session string is not
 * checked: sign-in is not rebuilt.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.intScalar;
import com.melvaza.utild.CmdOutData;
import com.melvaza.utild.Command;
import com.melvaza.utild.HopiFunc_ExecuteCommandWithPwd;
import com.melvaza.utild.Session;

public class HopiImpl_ExecuteCommandWithPwd implements HopiFunc_ExecuteCommandWithPwd {

    public void ExecuteCommandWithPwd(Session session, String sessionString, int cmdType, Command command,
                                      intScalar cmdExitCode, CmdOutData strCmdOutBuf, boolean sendCmdOutData)
            throws HopiException {
        HopiImpl_ExecuteCommand.run(null, cmdType, command, cmdExitCode, sendCmdOutData ? strCmdOutBuf : null);
    }
}

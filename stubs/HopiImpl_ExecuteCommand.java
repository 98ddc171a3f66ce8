/*
 * Stand-in for the utild daemon's ExecuteCommand: runs the program with its
 * arguments (no shell) and the environment pairs added to the server's own.
 * kCmdSync waits for the exit code and, when asked, stdout; kCmdAsync returns
 * once it has started. With impersonation on, a named user runs it (runuser).
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.intScalar;
import com.melvaza.utild.CmdOutData;
import com.melvaza.utild.Command;
import com.melvaza.utild.EnvironmentPair;
import com.melvaza.utild.HopiFunc_ExecuteCommand;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class HopiImpl_ExecuteCommand implements HopiFunc_ExecuteCommand {

    public void ExecuteCommand(Session session, String username, int cmdType, Command command,
                               intScalar cmdExitCode, CmdOutData strCmdOutBuf, boolean sendCmdOutData)
            throws HopiException {
        boolean asUser = !username.isEmpty() && HopiImpl_CanImpersonate.enabled();
        run(asUser ? username : null, cmdType, command, cmdExitCode, sendCmdOutData ? strCmdOutBuf : null);
    }

    /** runs command as user (null: the server's own), out receiving stdout when not null */
    static void run(String user, int cmdType, Command command, intScalar cmdExitCode, CmdOutData out)
            throws HopiException {
        if (cmdType != utild_.kCmdSync && cmdType != utild_.kCmdAsync)
            throw new HopiException(utild_.ud_EINVAL);
        List<String> argv = new ArrayList<>();
        if (user != null)
            argv.addAll(List.of("runuser", "-u", user, "--"));
        argv.add(command.commandName);
        for (int i = 0; i < command.argCount; i++)
            argv.add(command.commandArgs[i].arg);
        ProcessBuilder builder = new ProcessBuilder(argv);
        EnvironmentPair env = command.environmentInfo;
        for (int i = 0; i < env.envArgsCount; i++)
            builder.environment().put(env.environmentName[i].arg, env.environmentValue[i].arg);
        boolean capture = cmdType == utild_.kCmdSync && out != null;
        builder.redirectOutput(capture ? ProcessBuilder.Redirect.PIPE : ProcessBuilder.Redirect.DISCARD);
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        try {
            Process process = builder.start();
            if (cmdType == utild_.kCmdAsync)
                return;
            if (capture) {
                String text = new String(process.getInputStream().readAllBytes(), Charset.defaultCharset());
                out.cmdOutBuf = text.length() > CmdOutData.kOutBufSizeMax
                        ? text.substring(0, CmdOutData.kOutBufSizeMax) : text;
            }
            cmdExitCode.value = process.waitFor();
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_EEXEC, e);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new HopiException(utild_.ud_FAILURE, e);
        }
    }
}

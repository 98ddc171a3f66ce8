import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;
import com.melvaza.utild.CmdOutData;
import com.melvaza.utild.Utild;
import com.melvaza.utild.utild_;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Uses a utild server: runs a command, writes a file and reads it back, asks for
 * the server's OS. Run: java -cp target/classes examples/UtildExample.java HOST PORT
 */
public class UtildExample {

    public static void main(String[] args) throws Exception {
        Utild utild = new Utild(args[0], Integer.parseInt(args[1]));
        utild.openSession();
        try {
            HashMap<String, String> env = new HashMap<>();
            env.put("GREETING", "hello from utild");
            intScalar exitCode = new intScalar();
            CmdOutData out = new CmdOutData();
            utild.executeSyncCommand("", "sh", new String[] {"-c", "echo $GREETING"}, exitCode, env, out, true);
            System.out.print("command output: " + out.cmdOutBuf);
            System.out.println("exit code: " + exitCode.value);

            String file = "/tmp/utild-example.txt";
            utild.writeToFile(file, true, "written through utild\n".getBytes(StandardCharsets.UTF_8));
            byteVarray buf = new byteVarray();
            int len = utild.readFileContent(file, 0, 1024, buf);
            System.out.print("file content: " + new String(buf.value, 0, len, StandardCharsets.UTF_8));

            System.out.println("server OS: " + utild.getServerProperty(utild_.kServerOS));
        }
        finally {
            utild.closeSession();
        }
    }
}

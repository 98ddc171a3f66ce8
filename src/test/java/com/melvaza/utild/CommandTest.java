package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.intScalar;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@Timeout(30)
class CommandTest {

    private static final String[] GREET = {"-c", "echo $GREETING; exit 3"};
    private static TestServer ts;
    private static Utild utild;

    @BeforeAll
    static void start() throws Exception {
        ts = new TestServer("impersonate=false\n");
        utild = ts.open();
    }

    @AfterAll
    static void stop() {
        utild.closeSession();
        ts.close();
    }

    private static HashMap<String, String> greeting() {
        return new HashMap<>(Map.of("GREETING", "hello"));
    }

    @Test
    void runsASyncCommand() throws Exception {
        intScalar retCode = new intScalar();
        CmdOutData out = new CmdOutData();
        utild.executeSyncCommand("", "sh", GREET, retCode, greeting(), out, true);
        assertEquals(3, retCode.value);
        assertEquals("hello\n", out.cmdOutBuf);

        intScalar alone = new intScalar();
        utild.executeSyncCommand("", "sh", GREET, alone, greeting());
        assertEquals(3, alone.value);
    }

    @Test
    void runsASyncCommandWithASessionString() throws Exception {
        intScalar retCode = new intScalar();
        CmdOutData out = new CmdOutData();
        utild.executeSyncCommandWithPwd("token", "sh", GREET, retCode, greeting(), out, true);
        assertEquals(3, retCode.value);
        assertEquals("hello\n", out.cmdOutBuf);

        intScalar alone = new intScalar();
        utild.executeSyncCommandWithPwd("token", "sh", GREET, alone, greeting());
        assertEquals(3, alone.value);
    }

    @Test
    void startsAsyncCommandsWithoutWaiting() throws Exception {
        Path plain = ts.dir.resolve("plain");
        Path withPwd = ts.dir.resolve("withPwd");
        utild.executeAsyncCommand("", "sh", new String[] {"-c", "sleep 1; touch " + plain}, null);
        utild.executeAsyncCommandWithPwd("token", "sh", new String[] {"-c", "sleep 1; touch " + withPwd}, null);
        assertFalse(Files.exists(plain) || Files.exists(withPwd));
        for (int i = 0; i < 100 && !(Files.exists(plain) && Files.exists(withPwd)); i++)
            Thread.sleep(100);
        assertTrue(Files.exists(plain) && Files.exists(withPwd));
    }

    @Test
    void aFailedCommandThrowsAndTheNextOneRuns() throws Exception {
        assertThrows(HopiException.class,
                () -> utild.executeSyncCommand("", "no-such-program", null, new intScalar(), null));
        assertThrows(HopiException.class,
                () -> utild.executeAsyncCommandWithPwd("token", "no-such-program", null, null));
        assertThrows(HopiException.class, () -> utild.executeSyncCommandWithPwd("token", "echo",
                new String[] {"x".repeat(CommandArg.kMax + 1)}, new intScalar(), null));
        intScalar retCode = new intScalar();
        utild.executeSyncCommand("", "true", null, retCode, null);
        assertEquals(0, retCode.value);
    }

    @Test
    void impersonationFollowsTheConfiguration() throws Exception {
        String[] whoami = {"-un"};
        CmdOutData out = new CmdOutData();
        assertFalse(utild.canImpersonate());
        utild.executeSyncCommand("nobody", "id", whoami, new intScalar(), null, out, true);
        assertEquals(System.getProperty("user.name") + "\n", out.cmdOutBuf);

        try (TestServer impersonating = new TestServer("impersonate=true\n")) {
            Utild other = impersonating.open();
            assertTrue(other.canImpersonate());
            other.executeSyncCommand("nobody", "id", whoami, new intScalar(), null, out, true);
            assertEquals("nobody\n", out.cmdOutBuf);
            other.executeSyncCommand("", "id", whoami, new intScalar(), null, out, true);
            assertEquals(System.getProperty("user.name") + "\n", out.cmdOutBuf);
            other.closeSession();
        }
    }
}

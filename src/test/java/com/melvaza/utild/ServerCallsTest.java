package com.melvaza.utild;

import com.melvaza.hopi.HopiException;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@Timeout(30)
class ServerCallsTest {

    private TestServer ts;
    private Utild utild;

    @BeforeEach
    void start() throws Exception {
        ts = new TestServer("IWHome=/srv/one\nIWCGIMount=/srv/cgi\n");
        utild = ts.open();
    }

    @AfterEach
    void stop() {
        utild.closeSession();
        ts.close();
    }

    @Test
    void getsServerProperties() throws Exception {
        assertEquals(System.getProperty("os.name"), utild.getServerProperty(utild_.kServerOS));
        assertEquals("/srv/one", utild.getServerProperty(utild_.kIWHome));
        assertEquals("/srv/cgi", utild.getServerProperty(utild_.kIWCGIMount));
    }

    @Test
    void resetConfigReadsTheFileAgain() throws Exception {
        Files.writeString(ts.config, "IWHome=/srv/two\n");
        utild.resetConfig();
        assertEquals("/srv/two", utild.getServerProperty(utild_.kIWHome));
    }

    @Test
    void failuresThrowAndTheSessionGoesOn() throws Exception {
        assertThrows(HopiException.class, () -> utild.getServerProperty(99));
        assertEquals("/srv/one", utild.getServerProperty(utild_.kIWHome));

        Files.delete(ts.config);
        assertThrows(HopiException.class, utild::resetConfig);
        assertEquals("/srv/one", utild.getServerProperty(utild_.kIWHome));
    }

    @Test
    void countsCompletedAndActiveCalls() throws Exception {
        utild.getFileSize(ts.config.toString());
        utild.getFileSize(ts.config.toString());
        ServerStats stats = new ServerStats();
        utild.getServerStats(true, stats);

        CompletedOpStats sizes = Arrays.stream(stats.completedOps, 0, stats.completedOpsCount)
                .filter(op -> op.name.equals("GetFileSize")).findFirst().orElseThrow();
        assertEquals(2, sizes.count);
        assertTrue(sizes.minDuration <= sizes.avgDuration && sizes.avgDuration <= sizes.maxDuration);
        assertEquals(1, stats.activeOpsCount);
        assertEquals("GetServerStats", stats.activeOps[0].name);
        assertEquals("127.0.0.1", stats.activeOps[0].arg);
        assertTrue(stats.serverStartTime <= System.currentTimeMillis() / 1000);

        utild.getServerStats(false, stats);
        assertEquals(0, stats.completedOpsCount);
    }
}

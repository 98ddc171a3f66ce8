package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

@Timeout(30)
class SessionTest {

    @Test
    void opensAndClosesASession() throws Exception {
        try (TestServer ts = new TestServer("")) {
            ts.open().closeSession();
        }
    }

    @Test
    void callsOutsideASessionAreRefused() throws Exception {
        try (TestServer ts = new TestServer("")) {
            Utild utild = new Utild("localhost", ts.server.getPort());
            assertEquals(5000022, assertThrows(HopiException.class, utild::canImpersonate).getCode());
            utild.openSession();
            utild.closeSession();
            assertEquals(5000022, assertThrows(HopiException.class, utild::canImpersonate).getCode());
            assertEquals(5000024, assertThrows(HopiException.class, utild::openSession).getCode());
        }
    }

    @Test
    void aFailedExchangeThrowsAndLeavesTheSessionUsable() throws Exception {
        TestServer ts = new TestServer("");
        int port = ts.server.getPort();
        Utild utild = ts.open();
        ts.close();
        assertThrows(HopiException.class, utild::canImpersonate);
        assertThrows(HopiException.class, new Utild("localhost", port)::openSession);
        HopiServer again = HopiServer.start(port, ts.config.toString(), null);
        try {
            utild.isEncodingFileValid();
        }
        finally {
            again.stop();
        }
    }
}

package com.melvaza.utild;

import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

@Timeout(60)
class SslTest {

    private static String sslDir;
    private static TestServer ts;

    /** a folder holding a new self-signed key for localhost, made by the JDK's keytool */
    private static String sslDir() throws Exception {
        Path dir = Files.createTempDirectory("utild-ssl");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keyalg", "RSA", "-alias", "hopi", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", dir.resolve(HopiContext.KEYSTORE_FILE).toString(),
                "-storepass", HopiContext.KEYSTORE_PASSWORD).inheritIO().start();
        assertEquals(0, keytool.waitFor());
        return dir.toString();
    }

    @BeforeAll
    static void start() throws Exception {
        sslDir = sslDir();
        ts = new TestServer("", sslDir);
    }

    @AfterAll
    static void stop() {
        ts.close();
    }

    @Test
    void worksOverHttps() throws Exception {
        Utild utild = new Utild("localhost", ts.server.getPort());
        utild.useSSL(sslDir);
        utild.openSession();
        assertEquals(System.getProperty("os.name"), utild.getServerProperty(utild_.kServerOS));
        utild.closeSession();
    }

    @Test
    void refusesAServerWhoseCertificateIsNotTrusted() throws Exception {
        Utild utild = new Utild("localhost", ts.server.getPort());
        utild.useSSL(sslDir());
        assertThrows(HopiException.class, utild::openSession);
    }
}

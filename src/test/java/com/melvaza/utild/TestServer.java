package com.melvaza.utild;

import com.melvaza.hopi.HopiServer;

import java.nio.file.Files;
import java.nio.file.Path;

/** A stand-in server on a free port, with a configuration file of the test's own. */
class TestServer implements AutoCloseable {

    final Path dir;
    final Path config;
    final HopiServer server;

    TestServer(String configText, String sslDir) throws Exception {
        dir = Files.createTempDirectory("utild");
        config = dir.resolve("utild.properties");
        Files.writeString(config, configText);
        server = HopiServer.start(0, config.toString(), sslDir);
    }

    TestServer(String configText) throws Exception {
        this(configText, null);
    }

    Utild open() throws Exception {
        Utild utild = new Utild("localhost", server.getPort());
        utild.openSession();
        return utild;
    }

    @Override
    public void close() {
        server.stop();
    }
}

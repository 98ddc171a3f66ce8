/*
 * Stand-in for the HOPI runtime's client context (the runtime is not to be had):
 * the server's address, HTTP or HTTPS, the IO state that the generated calls
 * check, the function id awaited, and the versions exchanged in Connect.
 * Each call opens its own connection, sends the request and reads the reply.
 *
 * IO states as the generated code reads them: 1 new (only Connect may run),
 * 8 connected, 2 disconnected (the next call reconnects), 0x40 disposed (Connect
 * throws 5000024, every other call 5000022).
 */
package com.melvaza.hopi;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class HopiContext {

    /** the keystore in the SSL dir whose certificates are trusted, and its password */
    public static final String KEYSTORE_FILE = "hopi.p12";
    public static final String KEYSTORE_PASSWORD = "changeit";

    /** the request could not be sent: no connection, or TLS refused */
    public static final int kSendFailed = 5000050;
    /** no valid reply: broken, cut short, or not HTTP 200 */
    public static final int kRecvFailed = 5000051;

    private final HopiBuffer ioBuf = new HopiBuffer();
    private int ioState = 1;
    private int expectedFuncId;

    private String serverHostname;
    private int httpPort;
    private int httpsPort;
    private boolean https;
    private String sslDir;
    private Socket socket;

    private int encoding;
    private int clientMinDataVersion;
    private int dataVersion;
    private int clientMaxDataVersion;
    private int clientMajorApiVersion;
    private int clientMinorApiVersion;
    private int clientTransports;

    private int contextVersion = 1;
    private int serverMaxDataVersion;

    public void setServerHostname(String hostName) {
        serverHostname = hostName;
    }

    public String getServerHostname() {
        return serverHostname;
    }

    public void setServerHttpPort(int port) {
        httpPort = port;
    }

    public void setServerHttpsPort(int port) {
        httpsPort = port;
    }

    public void setSSLdir(String dir) {
        sslDir = dir;
    }

    public void useHttp() {
        https = false;
    }

    public void useHttps() {
        https = true;
    }

    /** ends the connection; the next call connects again */
    public void disconnect() {
        closeSocket();
        if ((ioState & 8) != 0)
            ioState = 2;
    }

    /** ends the context: Connect then throws 5000024, every other call 5000022 */
    public void dispose() {
        closeSocket();
        ioState = 0x40;
    }

    public HopiBuffer getInitIoBuf_() {
        return ioBuf;
    }

    public int getIOstate() {
        return ioState;
    }

    public void setIOstate_(int state) {
        ioState = state;
    }

    public int getExpectedFuncId() {
        return expectedFuncId;
    }

    public void setExpectedFuncId_(int funcId) {
        expectedFuncId = funcId;
    }

    /** the stand-in sends Connect like any other call, so it needs no handshake flag */
    public void setHandshake_(boolean handshake) {
    }

    /** the versions this client offers in Connect */
    public void init_(int encoding, int minDataVersion, int dataVersion, int maxDataVersion,
                      int majorApiVersion, int minorApiVersion, int transports) {
        this.encoding = encoding;
        this.clientMinDataVersion = minDataVersion;
        this.dataVersion = dataVersion;
        this.clientMaxDataVersion = maxDataVersion;
        this.clientMajorApiVersion = majorApiVersion;
        this.clientMinorApiVersion = minorApiVersion;
        this.clientTransports = transports;
    }

    /** after Connect: the highest data version both sides support */
    public void initDataVersion_() {
        if (serverMaxDataVersion >= clientMinDataVersion)
            dataVersion = Math.min(clientMaxDataVersion, serverMaxDataVersion);
    }

    /** on the server side: the data version of the request being served */
    public void setDataVersion_(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getClientMaxDataVersion() {
        return clientMaxDataVersion;
    }

    public int getClientMajorApiVersion() {
        return clientMajorApiVersion;
    }

    public int getClientMinorApiVersion() {
        return clientMinorApiVersion;
    }

    public int getClientTransports() {
        return clientTransports;
    }

    public int getClientEncodings() {
        return 1 << encoding;
    }

    public int getLogLevelServerPragma() {
        return 0;
    }

    public int getRecvTimeoutSec() {
        return 0;
    }

    public int getMinorDeviceId() {
        return 0;
    }

    public int getContextVersion() {
        return contextVersion;
    }

    public int getMinContextVersion() {
        return 1;
    }

    public int getMaxContextVersion() {
        return 1;
    }

    public void setContextVersion_(int v) {
        contextVersion = v;
    }

    /** the server's other answers in Connect: the stand-in needs only its highest data version */
    public void setServerMinDataVersion_(int v) {
    }

    public void setServerMaxDataVersion_(int v) {
        serverMaxDataVersion = v;
    }

    public void setServerMajorApiVersion_(int v) {
    }

    public void setServerMinorApiVersion_(int v) {
    }

    public void setServerEncodings_(int v) {
    }

    public void setServerPreferredEncoding_(int v) {
    }

    public void setServerTransports_(int v) {
    }

    /** opens a connection to the server and sends the request that buf holds */
    public void sendData_(HopiBuffer buf) throws HopiException {
        closeSocket();
        try {
            socket = open();
            buf.writeTo(socket.getOutputStream());
            socket.getOutputStream().flush();
        }
        catch (IOException | GeneralSecurityException e) {
            throw failed(kSendFailed, e);
        }
    }

    /** reads the HTTP reply and leaves its body in buf, ready to be decoded */
    public void recvData_(HopiBuffer buf, boolean last) throws HopiException {
        if (socket == null)
            throw failed(kRecvFailed, null);
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String status = readLine(in);
            if (!status.matches("HTTP/1\\.[01] 200( .*)?"))
                throw new IOException("server answered " + status);
            int length = -1;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.regionMatches(true, 0, "Content-Length:", 0, 15))
                    length = Integer.parseInt(line.substring(15).trim());
            }
            if (length < 0)
                throw new IOException("reply without Content-Length");
            buf.readFrom(in, length);
        }
        catch (IOException | NumberFormatException e) {
            throw failed(kRecvFailed, e);
        }
        finally {
            closeSocket();
        }
    }

    private Socket open() throws IOException, GeneralSecurityException {
        if (!https)
            return new Socket(serverHostname, httpPort);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(loadKeyStore(sslDir));
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(serverHostname, httpsPort);
        SSLParameters params = s.getSSLParameters();
        params.setEndpointIdentificationAlgorithm("HTTPS");
        s.setSSLParameters(params);
        try {
            s.startHandshake();
        }
        catch (IOException e) {
            s.close();
            throw e;
        }
        return s;
    }

    /** the keystore of an SSL dir, for the client's trust and the server's key */
    static KeyStore loadKeyStore(String dir) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Path.of(dir, KEYSTORE_FILE).toFile())) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        return keyStore;
    }

    /** a failed exchange leaves the context ready for the next call */
    private HopiException failed(int code, Exception cause) {
        closeSocket();
        expectedFuncId = 0;
        return new HopiException(code, cause);
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            }
            catch (IOException e) {
                // already gone
            }
            socket = null;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0)
                throw new EOFException("reply cut short");
            if (c != '\r')
                line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}

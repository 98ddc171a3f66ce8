/*
 * Stand-in for the HOPI runtime's HTTP framing: the request header of one call.
 */
package com.melvaza.hopi;

import java.nio.charset.StandardCharsets;

public class HopiHttp {

    /** the header field that carries the data version of the request's body */
    public static final String DATA_VERSION = "Hopi-Data-Version";

    private static final String LENGTH_PLACEHOLDER = "0000000000";

    /**
     * Writes an HTTP/1.1 POST header for one call into buf, with a Content-Length
     * placeholder as its last field, and returns the header's length.
     */
    public static int appendNonChunkedRequestHeader(HopiBuffer buf, int flags, int logLevel, int recvTimeoutSec,
            int encoding, int dataVersion, int maxDataVersion, int majorApiVersion, int minorApiVersion,
            int deviceType, int minorDeviceId, int funcId, String serviceName, String funcName, String hostName) {
        String header = "POST /" + serviceName + "/" + funcName + " HTTP/1.1\r\n"
                + "Host: " + hostName + "\r\n"
                + "Connection: close\r\n"
                + "Content-Type: application/octet-stream\r\n"
                + "Hopi-Flags: " + flags + "\r\n"
                + "Hopi-Log-Level: " + logLevel + "\r\n"
                + "Hopi-Recv-Timeout: " + recvTimeoutSec + "\r\n"
                + "Hopi-Encoding: " + encoding + "\r\n"
                + DATA_VERSION + ": " + dataVersion + "\r\n"
                + "Hopi-Max-Data-Version: " + maxDataVersion + "\r\n"
                + "Hopi-Api-Version: " + majorApiVersion + "." + minorApiVersion + "\r\n"
                + "Hopi-Device: " + deviceType + "." + minorDeviceId + "\r\n"
                + "Hopi-Function-Id: " + funcId + "\r\n"
                + "Content-Length: " + LENGTH_PLACEHOLDER + "\r\n\r\n";
        buf.putBytes(header.getBytes(StandardCharsets.US_ASCII));
        return buf.position();
    }

    /** Patches the body's length into the placeholder that ends the header. */
    public static void fixNonChunkedContentLengthHeader(HopiBuffer buf, int headerLength, int bodyLength) {
        String length = String.format("%010d", bodyLength);
        buf.putBytesAt(headerLength - 4 - length.length(), length.getBytes(StandardCharsets.US_ASCII));
    }
}

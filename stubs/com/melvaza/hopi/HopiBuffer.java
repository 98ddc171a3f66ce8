/*
 * Stand-in for the HOPI runtime's IO buffer: a growable big-endian byte buffer
 * holding one request or reply. Texts travel as a byte count and UTF-8 bytes.
 */
package com.melvaza.hopi;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class HopiBuffer {

    /** a count or text over the maximum the code allows */
    public static final int kTooLong = 5000086;
    /** the buffer ended before the value being read */
    public static final int kUnderflow = 5000088;

    private ByteBuffer buf = ByteBuffer.allocate(8192);

    public void clear() {
        buf.clear();
    }

    public void flip() {
        buf.flip();
    }

    public int position() {
        return buf.position();
    }

    public void putInt(int v) {
        room(4).putInt(v);
    }

    public int getInt() throws HopiException {
        return need(4).getInt();
    }

    public void putUint(long v) {
        room(4).putInt((int) v);
    }

    public long getUint() throws HopiException {
        return need(4).getInt() & 0xffffffffL;
    }

    public void putLlong(long v) {
        room(8).putLong(v);
    }

    public long getLlong() throws HopiException {
        return need(8).getLong();
    }

    public void putBool(boolean v) {
        room(1).put((byte) (v ? 1 : 0));
    }

    public boolean getBool() throws HopiException {
        return need(1).get() != 0;
    }

    /** max counts the terminating NUL of the C side, so a text holds at most max - 1 bytes */
    public void putText(String s, int max) throws HopiException {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        if (b.length >= max)
            throw new HopiException(kTooLong);
        putInt(b.length);
        room(b.length).put(b);
    }

    public String getText(int max) throws HopiException {
        int n = getInt();
        if (n < 0 || n >= max)
            throw new HopiException(kTooLong);
        byte[] b = new byte[n];
        need(n).get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public void putByteArray(byte[] b, int len, int max) throws HopiException {
        if (len > max)
            throw new HopiException(kTooLong);
        room(len).put(b, 0, len);
    }

    public void getByteArray(byte[] b, int len) throws HopiException {
        need(len).get(b, 0, len);
    }

    /** writes raw bytes, as the HTTP header */
    public void putBytes(byte[] b) {
        room(b.length).put(b);
    }

    /** overwrites bytes already written, at an absolute index */
    public void putBytesAt(int index, byte[] b) {
        buf.put(index, b);
    }

    /** writes what lies between position and limit */
    public void writeTo(OutputStream out) throws IOException {
        out.write(buf.array(), buf.position(), buf.remaining());
        buf.position(buf.limit());
    }

    /** clears the buffer and fills it with exactly len bytes of in, ready to be read */
    public void readFrom(InputStream in, int len) throws IOException {
        buf.clear();
        room(len);
        if (in.readNBytes(buf.array(), 0, len) != len)
            throw new EOFException("reply body cut short");
        buf.position(len);
        buf.flip();
    }

    private ByteBuffer room(int n) {
        if (buf.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buf.capacity() * 2, buf.position() + n));
            buf.flip();
            bigger.put(buf);
            buf = bigger;
        }
        return buf;
    }

    private ByteBuffer need(int n) throws HopiException {
        if (n < 0 || buf.remaining() < n)
            throw new HopiException(kUnderflow);
        return buf;
    }
}

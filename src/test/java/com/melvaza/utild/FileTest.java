package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.byteVarray;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@Timeout(30)
class FileTest {

    private static TestServer ts;
    private static Path encodings;
    private static Utild utild;

    @BeforeAll
    static void start() throws Exception {
        Path dir = Files.createTempDirectory("utild-enc");
        encodings = dir.resolve("encodings.properties");
        ts = new TestServer("encodingFile=" + encodings + "\n");
        utild = ts.open();
    }

    @AfterAll
    static void stop() {
        utild.closeSession();
        ts.close();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String text(byteVarray buf, int len) {
        return new String(buf.value, 0, len, StandardCharsets.UTF_8);
    }

    /** a file of "a\nb\nc\nd\n", written and appended through utild */
    private static String abcd(String name) throws Exception {
        String file = ts.dir.resolve(name).toString();
        utild.writeToFile(file, true, bytes("a\nb\nc\n"));
        utild.writeToFile(file, false, bytes("d\n"));
        return file;
    }

    @Test
    void writesAppendsAndReplaces() throws Exception {
        String file = abcd("write");
        assertEquals("a\nb\nc\nd\n", Files.readString(Path.of(file)));
        utild.writeToFile(file, true, bytes("x"));
        assertEquals("x", Files.readString(Path.of(file)));
    }

    @Test
    void getsSizeAndLastModifiedDate() throws Exception {
        String file = abcd("size");
        assertEquals(8, utild.getFileSize(file));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - utild.getFileLastModDate(file)) < 60);
    }

    @Test
    void readsBytesFromAnOffset() throws Exception {
        String file = abcd("bytes");
        byteVarray buf = new byteVarray();
        assertEquals(3, utild.readFileContent(file, 2, 3, buf));
        assertEquals("b\nc", text(buf, 3));
        assertEquals(0, utild.readFileContent(file, 8, 10, buf));
    }

    @Test
    void readsLinesFromAnOffset() throws Exception {
        String file = abcd("lines");
        byteVarray buf = new byteVarray();
        assertEquals(2, utild.readFileContentByLines(file, 1, 2, buf));
        assertEquals("b\nc\n", text(buf, buf.value.length));
        assertEquals(0, utild.readFileContentByLines(file, 4, 2, buf));

        utild.writeToFile(file, false, bytes("tail"));
        assertEquals(2, utild.readFileContentByLines(file, 3, 5, buf));
        assertEquals("d\ntail", text(buf, buf.value.length));
    }

    @Test
    void readingLinesStopsBeforePassingTheBufferMaximum() throws Exception {
        String file = ts.dir.resolve("long").toString();
        byte[] line = bytes("x".repeat(99999) + "\n");
        utild.writeToFile(file, true, line);
        utild.writeToFile(file, false, line);
        byteVarray buf = new byteVarray();
        assertEquals(1, utild.readFileContentByLines(file, 0, 2, buf));
        assertEquals(100000, buf.value.length);
    }

    @Test
    void failedCallsThrowAndTheSessionGoesOn() throws Exception {
        String missing = ts.dir.resolve("missing").toString();
        assertThrows(HopiException.class, () -> utild.readFileContent(missing, 0, 10, new byteVarray()));
        assertThrows(HopiException.class, () -> utild.readFileContentByLines(missing, 0, 10, new byteVarray()));
        assertThrows(HopiException.class, () -> utild.getFileSize(missing));
        assertThrows(HopiException.class, () -> utild.getFileLastModDate(missing));
        String present = abcd("present");
        assertThrows(HopiException.class,
                () -> utild.writeToFile(present, true, new byte[utild_.kFileReadBufMax + 1]));
        assertEquals(8, utild.getFileSize(present));
    }

    @Test
    void tellsWhetherAPathIsWritable() throws Exception {
        assertTrue(utild.isWritable(abcd("writable")));
        assertTrue(utild.isWritable(ts.dir.resolve("new-file").toString()));
        assertFalse(utild.isWritable(ts.dir.resolve("no-such-folder/file").toString()));
    }

    @Test
    void mapsVpathsToEncodings() throws Exception {
        Files.writeString(encodings, "/default/main/a=UTF-8\n/default/main/a/b=ISO-8859-1\n");
        assertTrue(utild.isEncodingFileValid());
        assertEquals("UTF-8", utild.getFileEncoding("/default/main/a/x.html"));
        assertEquals("ISO-8859-1", utild.getFileEncoding("/default/main/a/b/y.html"));
        assertEquals(Charset.defaultCharset().name(), utild.getFileEncoding("/default/other/z.html"));

        Files.writeString(encodings, "/default/main/a=NO-SUCH-CHARSET\n");
        utild.resetConfig();
        assertFalse(utild.isEncodingFileValid());
        Files.delete(encodings);
        assertFalse(utild.isEncodingFileValid());
        assertEquals(Charset.defaultCharset().name(), utild.getFileEncoding("/default/main/a/x.html"));
    }
}

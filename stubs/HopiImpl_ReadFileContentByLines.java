/*
 * Stand-in for the utild daemon's ReadFileContentByLines: skips offset lines and
 * returns up to numOfLines lines with their line ends, stopping at the end of the
 * file or before passing kFileReadBufMax bytes.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;
import com.melvaza.utild.HopiFunc_ReadFileContentByLines;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class HopiImpl_ReadFileContentByLines implements HopiFunc_ReadFileContentByLines {

    public void ReadFileContentByLines(Session session, String fileName, int offset, int numOfLines,
                                       intScalar numOfLinesRead, intScalar len, byteVarray buf)
            throws HopiException {
        numOfLinesRead.value = 0;
        len.value = 0;
        ByteArrayOutputStream lines = new ByteArrayOutputStream();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        try (InputStream in = new BufferedInputStream(Files.newInputStream(Path.of(fileName)))) {
            int skipped = 0;
            for (int c = 0; c >= 0 && numOfLinesRead.value < numOfLines; ) {
                c = in.read();
                if (c >= 0)
                    line.write(c);
                if (c != '\n' && (c >= 0 || line.size() == 0))
                    continue;
                if (skipped < offset)
                    skipped++;
                else if (lines.size() + line.size() > utild_.kFileReadBufMax)
                    break;
                else {
                    line.writeTo(lines);
                    numOfLinesRead.value++;
                }
                line.reset();
            }
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_EF_READERR, e);
        }
        buf.value = lines.toByteArray();
        len.value = buf.value.length;
    }
}

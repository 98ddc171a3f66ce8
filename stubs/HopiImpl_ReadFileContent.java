/*
 * Stand-in for the utild daemon's ReadFileContent: up to len bytes (at most
 * kFileReadBufMax) from byte offset; len becomes the count read, 0 at the end.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;
import com.melvaza.utild.HopiFunc_ReadFileContent;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.util.Arrays;

public class HopiImpl_ReadFileContent implements HopiFunc_ReadFileContent {

    public void ReadFileContent(Session session, String fileName, int offset, intScalar len, byteVarray buf)
            throws HopiException {
        ByteBuffer bytes = ByteBuffer.allocate(Math.min(Math.max(len.value, 0), utild_.kFileReadBufMax));
        len.value = 0;
        try (FileChannel file = FileChannel.open(Path.of(fileName))) {
            file.position(offset);
            while (bytes.hasRemaining() && file.read(bytes) > 0)
                ;
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_EF_READERR, e);
        }
        buf.value = Arrays.copyOf(bytes.array(), bytes.position());
        len.value = bytes.position();
    }
}

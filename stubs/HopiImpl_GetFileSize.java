/*
 * Stand-in for the utild daemon's GetFileSize: the file's size in bytes.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.longScalar;
import com.melvaza.utild.HopiFunc_GetFileSize;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class HopiImpl_GetFileSize implements HopiFunc_GetFileSize {

    public void GetFileSize(Session session, String fileName, longScalar fileSize) throws HopiException {
        try {
            fileSize.value = Files.size(Path.of(fileName));
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_ENOFILE, e);
        }
    }
}

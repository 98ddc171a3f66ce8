/*
 * Stand-in for the utild daemon's GetFileLastModDate: the file's last-modified
 * time in seconds since the epoch.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.longScalar;
import com.melvaza.utild.HopiFunc_GetFileLastModDate;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

public class HopiImpl_GetFileLastModDate implements HopiFunc_GetFileLastModDate {

    public void GetFileLastModDate(Session session, String fileName, longScalar lastModDate)
            throws HopiException {
        try {
            lastModDate.value = Files.getLastModifiedTime(Path.of(fileName)).to(TimeUnit.SECONDS);
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_EF_READTIMEERR, e);
        }
    }
}

/*
 * Stand-in for the utild daemon's WriteToFile: creates the file if needed; trun
 * replaces its content, else the bytes are appended.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.utild.HopiFunc_WriteToFile;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.FileOutputStream;
import java.io.IOException;

public class HopiImpl_WriteToFile implements HopiFunc_WriteToFile {

    public void WriteToFile(Session session, String fileName, boolean trun, int len, byte[] buf)
            throws HopiException {
        try (FileOutputStream out = new FileOutputStream(fileName, !trun)) {
            if (len > 0)
                out.write(buf, 0, len);
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_EF_WRITEERR, e);
        }
    }
}

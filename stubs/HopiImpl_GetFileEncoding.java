/*
 * Stand-in for the utild daemon's GetFileEncoding: the charset of the longest
 * vpath prefix in the encoding file that matches, else the server's default.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.StringScalar;
import com.melvaza.utild.HopiFunc_GetFileEncoding;
import com.melvaza.utild.Session;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Properties;

public class HopiImpl_GetFileEncoding implements HopiFunc_GetFileEncoding {

    public void GetFileEncoding(Session session, String vpath, StringScalar encoding) throws HopiException {
        encoding.value = Charset.defaultCharset().name();
        Properties encodings;
        try {
            encodings = HopiImpl_IsEncodingFileValid.load();
        }
        catch (IOException e) {
            return;
        }
        String longest = "";
        for (String prefix : encodings.stringPropertyNames()) {
            if (vpath.startsWith(prefix) && prefix.length() > longest.length()) {
                longest = prefix;
                encoding.value = encodings.getProperty(prefix);
            }
        }
    }
}

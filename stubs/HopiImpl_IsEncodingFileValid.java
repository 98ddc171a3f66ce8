/*
 * Stand-in for the utild daemon's IsEncodingFileValid: the encoding file that the
 * configuration names exists, loads, and every charset in it is known to the JVM.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.utild.HopiFunc_IsEncodingFileValid;
import com.melvaza.utild.Session;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class HopiImpl_IsEncodingFileValid implements HopiFunc_IsEncodingFileValid {

    public void IsEncodingFileValid(Session session, booleanScalar isValid) throws HopiException {
        try {
            Properties encodings = load();
            isValid.value = true;
            for (String prefix : encodings.stringPropertyNames())
                isValid.value &= Charset.isSupported(encodings.getProperty(prefix));
        }
        catch (IOException | IllegalArgumentException e) {
            isValid.value = false;
        }
    }

    /** the encoding file: each key a vpath prefix, each value a charset name */
    static Properties load() throws IOException {
        Properties encodings = new Properties();
        String path = HopiServer.current().getConfig().getProperty("encodingFile", "");
        try (Reader in = Files.newBufferedReader(Path.of(path))) {
            encodings.load(in);
        }
        return encodings;
    }
}

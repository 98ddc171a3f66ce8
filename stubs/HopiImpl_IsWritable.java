/*
 * Stand-in for the utild daemon's IsWritable: whether the server may write the
 * file, or create it in its folder when it does not exist yet.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.utild.HopiFunc_IsWritable;
import com.melvaza.utild.Session;

import java.nio.file.Files;
import java.nio.file.Path;

public class HopiImpl_IsWritable implements HopiFunc_IsWritable {

    public void IsWritable(Session session, String fileName, booleanScalar isWritable) throws HopiException {
        Path file = Path.of(fileName).toAbsolutePath();
        isWritable.value = Files.exists(file) ? Files.isWritable(file)
                : file.getParent() != null && Files.isWritable(file.getParent());
    }
}

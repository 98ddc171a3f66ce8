/*
 * Stand-in for the utild daemon's ResetConfig: reads the configuration file again.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;
import com.melvaza.utild.HopiFunc_ResetConfig;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

import java.io.IOException;

public class HopiImpl_ResetConfig implements HopiFunc_ResetConfig {

    public void ResetConfig(Session session) throws HopiException {
        try {
            HopiServer.current().reloadConfig();
        }
        catch (IOException e) {
            throw new HopiException(utild_.ud_FAILURE, e);
        }
    }
}

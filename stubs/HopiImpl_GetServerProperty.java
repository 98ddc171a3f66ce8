/*
 * Stand-in for the utild daemon's GetServerProperty: kServerOS is the server's
 * os.name, each kIW* property the value of its key in the configuration file.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;
import com.melvaza.hopi.StringScalar;
import com.melvaza.utild.HopiFunc_GetServerProperty;
import com.melvaza.utild.Session;
import com.melvaza.utild.utild_;

public class HopiImpl_GetServerProperty implements HopiFunc_GetServerProperty {

    /** the configuration keys of kIWHome .. kIWCGIMount, in that order */
    private static final String[] KEYS = {"IWHome", "IWConfig", "IWMount", "IWLogs", "IWConfigs",
            "IWEventlog", "IWServerlog", "IWTracelog", "IWCGIMount"};

    public void GetServerProperty(Session session, int propType, StringScalar propValue) throws HopiException {
        if (propType == utild_.kServerOS)
            propValue.value = System.getProperty("os.name");
        else if (propType >= utild_.kIWHome && propType <= utild_.kIWCGIMount)
            propValue.value = HopiServer.current().getConfig().getProperty(KEYS[propType - utild_.kIWHome], "");
        else
            throw new HopiException(utild_.ud_EINVALPROP);
    }
}

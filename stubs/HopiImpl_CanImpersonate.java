/*
 * Stand-in for the utild daemon's CanImpersonate: the "impersonate" setting of
 * the configuration file.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.utild.HopiFunc_CanImpersonate;
import com.melvaza.utild.Session;

public class HopiImpl_CanImpersonate implements HopiFunc_CanImpersonate {

    public void CanImpersonate(Session session, booleanScalar canImpersonate) throws HopiException {
        canImpersonate.value = enabled();
    }

    static boolean enabled() {
        return Boolean.parseBoolean(HopiServer.current().getConfig().getProperty("impersonate"));
    }
}

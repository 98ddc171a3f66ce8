package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.longScalar;

/**
 * GetFileLastModDate
 * 
 * Get the last modify date of a file
 *
 * @param  session  input:  Session object
 * @param  fileName File path (physical path)
 */
 public class HopiSkel_GetFileLastModDate implements HopiSkel {

    /** user defined implementation of GetFileLastModDate */
    static HopiFunc_GetFileLastModDate impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_GetFileLastModDate hopi_formal = new HopiFormal_GetFileLastModDate();
	sc.setHopiFormal(hopi_formal);
	sc.setHopiSkel(this);
	sc.setClientContext(hopi_formal.session.context);
	sc.setHandshake(false);
	sc.setIOstate(256);

	// first step :  receive the args
	// second step : call user defined impl
	// third step :  send the results

	if (!sc.recvArgs()) {
	    return false;
	}

	if (impl_ == null)
	    init();

	try  {
	    impl_.GetFileLastModDate(hopi_formal.session, hopi_formal.fileName, hopi_formal.lastModDate);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_GetFileLastModDate hopi_formal = (HopiFormal_GetFileLastModDate) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.fileName = hopi_req.getText(769);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_GetFileLastModDate hopi_formal = (HopiFormal_GetFileLastModDate) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	hopi_req.putLlong(hopi_formal.lastModDate.value);

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_GetFileLastModDate)
		Class.forName("HopiImpl_" + "GetFileLastModDate").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_GetFileLastModDate() {
		public void GetFileLastModDate(Session session, String fileName, longScalar lastModDate) throws HopiException {
		}
	    };
	}
    }

 }

package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.longScalar;

/**
 * GetFileSize
 * 
 * Get the size of a file
 *
 * @param  session  input:  Session object
 * @param  fileName File path (physical path)
 */
 public class HopiSkel_GetFileSize implements HopiSkel {

    /** user defined implementation of GetFileSize */
    static HopiFunc_GetFileSize impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_GetFileSize hopi_formal = new HopiFormal_GetFileSize();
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
	    impl_.GetFileSize(hopi_formal.session, hopi_formal.fileName, hopi_formal.fileSize);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_GetFileSize hopi_formal = (HopiFormal_GetFileSize) sc.getHopiFormal();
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

	HopiFormal_GetFileSize hopi_formal = (HopiFormal_GetFileSize) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	hopi_req.putLlong(hopi_formal.fileSize.value);

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_GetFileSize)
		Class.forName("HopiImpl_" + "GetFileSize").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_GetFileSize() {
		public void GetFileSize(Session session, String fileName, longScalar fileSize) throws HopiException {
		}
	    };
	}
    }

 }

package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.StringScalar;

/**
 * GetFileEncoding
 * 
 * Retrieve the file encoding
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_GetFileEncoding implements HopiSkel {

    /** user defined implementation of GetFileEncoding */
    static HopiFunc_GetFileEncoding impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_GetFileEncoding hopi_formal = new HopiFormal_GetFileEncoding();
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
	    impl_.GetFileEncoding(hopi_formal.session, hopi_formal.vpath, hopi_formal.encoding);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_GetFileEncoding hopi_formal = (HopiFormal_GetFileEncoding) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.vpath = hopi_req.getText(6145);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_GetFileEncoding hopi_formal = (HopiFormal_GetFileEncoding) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_req.putText(hopi_formal.encoding.value, 193);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_GetFileEncoding)
		Class.forName("HopiImpl_" + "GetFileEncoding").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_GetFileEncoding() {
		public void GetFileEncoding(Session session, String vpath, StringScalar encoding) throws HopiException {
		}
	    };
	}
    }

 }

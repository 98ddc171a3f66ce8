package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.booleanScalar;

/**
 * IsEncodingFileValid
 * 
 * This function determines whether the encoding file is valid or not
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_IsEncodingFileValid implements HopiSkel {

    /** user defined implementation of IsEncodingFileValid */
    static HopiFunc_IsEncodingFileValid impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_IsEncodingFileValid hopi_formal = new HopiFormal_IsEncodingFileValid();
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
	    impl_.IsEncodingFileValid(hopi_formal.session, hopi_formal.isValid);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_IsEncodingFileValid hopi_formal = (HopiFormal_IsEncodingFileValid) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_IsEncodingFileValid hopi_formal = (HopiFormal_IsEncodingFileValid) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	hopi_req.putBool(hopi_formal.isValid.value);

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_IsEncodingFileValid)
		Class.forName("HopiImpl_" + "IsEncodingFileValid").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_IsEncodingFileValid() {
		public void IsEncodingFileValid(Session session, booleanScalar isValid) throws HopiException {
		}
	    };
	}
    }

 }

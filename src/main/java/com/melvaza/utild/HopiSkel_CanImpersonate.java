package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.booleanScalar;

/**
 * CanImpersonate
 * 
 * This function allows the caller to check whether the daemon supports impersonation.
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_CanImpersonate implements HopiSkel {

    /** user defined implementation of CanImpersonate */
    static HopiFunc_CanImpersonate impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_CanImpersonate hopi_formal = new HopiFormal_CanImpersonate();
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
	    impl_.CanImpersonate(hopi_formal.session, hopi_formal.canImpersonate);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_CanImpersonate hopi_formal = (HopiFormal_CanImpersonate) sc.getHopiFormal();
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

	HopiFormal_CanImpersonate hopi_formal = (HopiFormal_CanImpersonate) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	hopi_req.putBool(hopi_formal.canImpersonate.value);

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_CanImpersonate)
		Class.forName("HopiImpl_" + "CanImpersonate").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_CanImpersonate() {
		public void CanImpersonate(Session session, booleanScalar canImpersonate) throws HopiException {
		}
	    };
	}
    }

 }

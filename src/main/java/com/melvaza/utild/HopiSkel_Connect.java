package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;

/**
 * Connect
 * 
 * Connect to Daemon
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_Connect implements HopiSkel {

    /** user defined implementation of Connect */
    static HopiFunc_Connect impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_Connect hopi_formal = new HopiFormal_Connect();
	sc.setHopiFormal(hopi_formal);
	sc.setHopiSkel(this);
	sc.setClientContext(hopi_formal.session.context);
	sc.setHandshake(true);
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
	    impl_.Connect(hopi_formal.session);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_Connect hopi_formal = (HopiFormal_Connect) sc.getHopiFormal();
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

	HopiFormal_Connect hopi_formal = (HopiFormal_Connect) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiEncode_(hopi_formal.session.context, hopi_req);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_Connect)
		Class.forName("HopiImpl_" + "Connect").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_Connect() {
		public void Connect(Session session) throws HopiException {
		}
	    };
	}
    }

 }

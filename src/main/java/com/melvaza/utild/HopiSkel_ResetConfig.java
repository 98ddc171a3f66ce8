package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;

/**
 * ResetConfig
 * 
 * Reset configuration
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_ResetConfig implements HopiSkel {

    /** user defined implementation of ResetConfig */
    static HopiFunc_ResetConfig impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_ResetConfig hopi_formal = new HopiFormal_ResetConfig();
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
	    impl_.ResetConfig(hopi_formal.session);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_ResetConfig hopi_formal = (HopiFormal_ResetConfig) sc.getHopiFormal();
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

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_ResetConfig)
		Class.forName("HopiImpl_" + "ResetConfig").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_ResetConfig() {
		public void ResetConfig(Session session) throws HopiException {
		}
	    };
	}
    }

 }

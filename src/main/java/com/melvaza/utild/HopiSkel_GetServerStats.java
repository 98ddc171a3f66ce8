package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;

/**
 * GetServerStats
 * 
 * Get the server stats
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_GetServerStats implements HopiSkel {

    /** user defined implementation of GetServerStats */
    static HopiFunc_GetServerStats impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_GetServerStats hopi_formal = new HopiFormal_GetServerStats();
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
	    impl_.GetServerStats(hopi_formal.session, hopi_formal.completedOps, hopi_formal.svrStats);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_GetServerStats hopi_formal = (HopiFormal_GetServerStats) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.completedOps = hopi_req.getBool();
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_GetServerStats hopi_formal = (HopiFormal_GetServerStats) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.svrStats.hopiEncode_(hopi_formal.session.context, hopi_req);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_GetServerStats)
		Class.forName("HopiImpl_" + "GetServerStats").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_GetServerStats() {
		public void GetServerStats(Session session, boolean completedOps, ServerStats svrStats) throws HopiException {
		}
	    };
	}
    }

 }

package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.StringScalar;

/**
 * GetServerProperty
 * 
 * get server property
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_GetServerProperty implements HopiSkel {

    /** user defined implementation of GetServerProperty */
    static HopiFunc_GetServerProperty impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_GetServerProperty hopi_formal = new HopiFormal_GetServerProperty();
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
	    impl_.GetServerProperty(hopi_formal.session, hopi_formal.propType, hopi_formal.propValue);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_GetServerProperty hopi_formal = (HopiFormal_GetServerProperty) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.propType = hopi_req.getInt();
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_GetServerProperty hopi_formal = (HopiFormal_GetServerProperty) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_req.putText(hopi_formal.propValue.value, 24577);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_GetServerProperty)
		Class.forName("HopiImpl_" + "GetServerProperty").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_GetServerProperty() {
		public void GetServerProperty(Session session, int propType, StringScalar propValue) throws HopiException {
		}
	    };
	}
    }

 }

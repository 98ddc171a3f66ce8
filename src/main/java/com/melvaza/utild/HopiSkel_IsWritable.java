package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.booleanScalar;

/**
 * IsWritable
 * 
 * This function allows you to check whether a file is writable or not
 *
 * @param  session  input:  Session object
 */
 public class HopiSkel_IsWritable implements HopiSkel {

    /** user defined implementation of IsWritable */
    static HopiFunc_IsWritable impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_IsWritable hopi_formal = new HopiFormal_IsWritable();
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
	    impl_.IsWritable(hopi_formal.session, hopi_formal.fileName, hopi_formal.isWritable);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_IsWritable hopi_formal = (HopiFormal_IsWritable) sc.getHopiFormal();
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

	HopiFormal_IsWritable hopi_formal = (HopiFormal_IsWritable) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	hopi_req.putBool(hopi_formal.isWritable.value);

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_IsWritable)
		Class.forName("HopiImpl_" + "IsWritable").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_IsWritable() {
		public void IsWritable(Session session, String fileName, booleanScalar isWritable) throws HopiException {
		}
	    };
	}
    }

 }

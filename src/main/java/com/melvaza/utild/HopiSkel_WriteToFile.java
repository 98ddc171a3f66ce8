package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;

/**
 * WriteToFile
 * 
 * Write content to the specified file
 *
 * @param  session  input:  Session object
 * @param  fileName File path (physical path)
 * @param  trun  Specify if we want to truncate the file
 * @param  len  Length to write
 */
 public class HopiSkel_WriteToFile implements HopiSkel {

    /** user defined implementation of WriteToFile */
    static HopiFunc_WriteToFile impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_WriteToFile hopi_formal = new HopiFormal_WriteToFile();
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
	    impl_.WriteToFile(hopi_formal.session, hopi_formal.fileName, hopi_formal.trun, hopi_formal.len, hopi_formal.buf);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_WriteToFile hopi_formal = (HopiFormal_WriteToFile) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.fileName = hopi_req.getText(769);
	    hopi_formal.trun = hopi_req.getBool();
	    hopi_formal.len = hopi_req.getInt();
	    if (hopi_formal.len > 0)
	    {
		if (hopi_formal.len > utild_.kFileReadBufMax)
		    throw new HopiException(5000086);
		hopi_formal.buf = new byte[hopi_formal.len];
		hopi_req.getByteArray(hopi_formal.buf, hopi_formal.len);
	    }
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
	    impl_ =  (HopiFunc_WriteToFile)
		Class.forName("HopiImpl_" + "WriteToFile").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_WriteToFile() {
		public void WriteToFile(Session session, String fileName, boolean trun, int len, byte[] buf) throws HopiException {
		}
	    };
	}
    }

 }

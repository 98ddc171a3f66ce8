package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;

/**
 * ReadFileContentByLines
 * 
 * Read the content of a file specifying start line and number of lines
 *
 * @param  session  input:  Session object
 * @param  fileName File path (physical path)
 * @param  offset Start line number
 * @param  numOfLines Number of lines to read
 * @param  numOfLinesRead Number of lines actually read
 * @param  len  Length to read
 */
 public class HopiSkel_ReadFileContentByLines implements HopiSkel {

    /** user defined implementation of ReadFileContentByLines */
    static HopiFunc_ReadFileContentByLines impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_ReadFileContentByLines hopi_formal = new HopiFormal_ReadFileContentByLines();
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
	    impl_.ReadFileContentByLines(hopi_formal.session, hopi_formal.fileName, hopi_formal.offset, hopi_formal.numOfLines, hopi_formal.numOfLinesRead, hopi_formal.len, hopi_formal.buf);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_ReadFileContentByLines hopi_formal = (HopiFormal_ReadFileContentByLines) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.fileName = hopi_req.getText(769);
	    hopi_formal.offset = hopi_req.getInt();
	    hopi_formal.numOfLines = hopi_req.getInt();
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_ReadFileContentByLines hopi_formal = (HopiFormal_ReadFileContentByLines) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_req.putInt(hopi_formal.numOfLinesRead.value);
	    hopi_req.putInt(hopi_formal.len.value);
	    if (hopi_formal.len.value > 0)
		hopi_req.putByteArray(hopi_formal.buf.value, hopi_formal.len.value, utild_.kFileReadBufMax);
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_ReadFileContentByLines)
		Class.forName("HopiImpl_" + "ReadFileContentByLines").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_ReadFileContentByLines() {
		public void ReadFileContentByLines(Session session, String fileName, int offset, int numOfLines, intScalar numOfLinesRead, intScalar len, byteVarray buf) throws HopiException {
		}
	    };
	}
    }

 }

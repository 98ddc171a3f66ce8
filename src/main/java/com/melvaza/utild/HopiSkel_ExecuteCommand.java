package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServerContext;
import com.melvaza.hopi.HopiSkel;
import com.melvaza.hopi.intScalar;

/**
 * ExecuteCommand
 * 
 * Execute a command
 *
 * @param  session  input:  Session object
 * @param  username Username of the person executing the command (It could be empty)
 * @param  command  A Command struct
 * @param  cmdExitCode The exit code of the external program
 * @param  strCmdOutBuf The STDOUT content of the external program (if command requires
 * output back)
 * @param  sendCmdOutData Flag indicates if the command's output is sent back
 */
 public class HopiSkel_ExecuteCommand implements HopiSkel {

    /** user defined implementation of ExecuteCommand */
    static HopiFunc_ExecuteCommand impl_;

    /* skel method */
    public boolean skel(HopiServerContext sc) {

	// setup the context

	HopiFormal_ExecuteCommand hopi_formal = new HopiFormal_ExecuteCommand();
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
	    impl_.ExecuteCommand(hopi_formal.session, hopi_formal.username, hopi_formal.commandType, hopi_formal.command, hopi_formal.cmdExitCode, hopi_formal.strCmdOutBuf, hopi_formal.sendCmdOutData);
	}
	catch (Exception e) {
	    return false;
	}

	return true;

    }

    /* recv method */
    public boolean recv(HopiServerContext sc) {

	HopiFormal_ExecuteCommand hopi_formal = (HopiFormal_ExecuteCommand) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_formal.session.hopiDecode_(hopi_formal.session.context, hopi_req);
	    hopi_formal.username = hopi_req.getText(utild_.kFileVpathLen+1);
	    hopi_formal.commandType = hopi_req.getInt();
	    hopi_formal.command.hopiDecode_(hopi_formal.session.context, hopi_req);
	    if (hopi_formal.session.context.getDataVersion() >= 4)
	    {
		// tells whether the client supplied an output buffer
		if (!hopi_req.getBool())
		    hopi_formal.strCmdOutBuf = null;
	    }
	    if (hopi_formal.session.context.getDataVersion() >= 4)
	    {
		hopi_formal.sendCmdOutData = hopi_req.getBool();
	    }
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    /* send method */
    public boolean send(HopiServerContext sc) {

	HopiFormal_ExecuteCommand hopi_formal = (HopiFormal_ExecuteCommand) sc.getHopiFormal();
	HopiBuffer hopi_req = sc.getIoBuf();
	try {
	    hopi_req.putInt(hopi_formal.cmdExitCode.value);
	    if (hopi_formal.session.context.getDataVersion() >= 4)
	    {
		boolean _hopi_non_null = (hopi_formal.strCmdOutBuf != null);
		hopi_req.putBool(_hopi_non_null);
		if (_hopi_non_null)
		    hopi_formal.strCmdOutBuf.hopiEncode_(hopi_formal.session.context, hopi_req);
	    }
	}
	catch (HopiException e) {
	    return false;
	}

	return true;

    }

    public void init() {

	/* Create default user impl */
	try {
	    impl_ =  (HopiFunc_ExecuteCommand)
		Class.forName("HopiImpl_" + "ExecuteCommand").newInstance();
	}
	catch (Exception e) {
	    impl_ =  new HopiFunc_ExecuteCommand() {
		public void ExecuteCommand(Session session, String username, int commandType, Command command, intScalar cmdExitCode, CmdOutData strCmdOutBuf, boolean sendCmdOutData) throws HopiException {
		}
	    };
	}
    }

 }

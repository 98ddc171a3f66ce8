/*
 * Stand-in for the HOPI runtime's server context of one call: the buffer that
 * holds the request and then the reply, the skeleton and formal serving it, and
 * the calling client's context, given the data version of the request.
 */
package com.melvaza.hopi;

public class HopiServerContext {

    private final HopiBuffer ioBuf;
    private final int dataVersion;
    private HopiFormal formal;
    private HopiSkel skel;
    private HopiContext clientContext;
    private boolean handshake;

    public HopiServerContext(HopiBuffer ioBuf, int dataVersion) {
        this.ioBuf = ioBuf;
        this.dataVersion = dataVersion;
    }

    public HopiBuffer getIoBuf() {
        return ioBuf;
    }

    public void setHopiFormal(HopiFormal formal) {
        this.formal = formal;
    }

    public HopiFormal getHopiFormal() {
        return formal;
    }

    public void setHopiSkel(HopiSkel skel) {
        this.skel = skel;
    }

    public void setClientContext(HopiContext context) {
        clientContext = context;
    }

    public void setHandshake(boolean handshake) {
        this.handshake = handshake;
    }

    public boolean isHandshake() {
        return handshake;
    }

    /** the host serves each call in one exchange, so it needs no IO state */
    public void setIOstate(int state) {
    }

    /** skips the handshake ints of a Connect, then has the skeleton decode the arguments */
    public boolean recvArgs() {
        clientContext.setDataVersion_(dataVersion);
        try {
            if (handshake)
                for (int i = 0; i < 5; i++)
                    ioBuf.getInt();
        }
        catch (HopiException e) {
            return false;
        }
        return skel.recv(this);
    }
}

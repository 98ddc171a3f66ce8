/*
 * Stand-in for the HOPI runtime's server skeleton of one function.
 */
package com.melvaza.hopi;

public interface HopiSkel {

    /** decodes the arguments, calls the implementation; false when either fails */
    boolean skel(HopiServerContext sc);

    /** decodes the arguments from the request */
    boolean recv(HopiServerContext sc);

    /** encodes the outputs into the reply */
    boolean send(HopiServerContext sc);
}

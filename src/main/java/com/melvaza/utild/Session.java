/*
 * Holds a HopiContext created at construction; its decode and encode methods read and write
 * nothing, so a Session adds no bytes to a buffer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

public class Session {

    public HopiContext context;

    public Session() {
        context = new HopiContext();
    }

    public final void hopiDecode_(HopiContext context, HopiBuffer buf)
            throws HopiException {
    }

    public final void hopiEncode_(HopiContext context, HopiBuffer buf)
            throws HopiException {
    }
}

/*
 * Declares GetFileEncoding, which takes a session and path and a StringScalar holder for the
 * encoding.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.StringScalar;

/**
 * Interface for the HOPI <i>utild.GetFileEncoding</i> function.
 */

public interface HopiFunc_GetFileEncoding {
    void GetFileEncoding(Session session,
                         String vpath,
                         StringScalar encoding)   throws HopiException;
}

/*
 * Declares IsEncodingFileValid, which takes only a session and a booleanScalar holder for the
 * answer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.booleanScalar;

/**
 * Interface for the HOPI <i>utild.IsEncodingFileValid</i> function.
 */

public interface HopiFunc_IsEncodingFileValid {
    void IsEncodingFileValid(Session session,
                             booleanScalar isValid)   throws HopiException;
}

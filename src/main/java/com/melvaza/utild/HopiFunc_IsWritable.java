/*
 * Declares IsWritable, which takes a session, a file name and a booleanScalar holder for the
 * answer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.booleanScalar;

/**
 * Interface for the HOPI <i>utild.IsWritable</i> function.
 */

public interface HopiFunc_IsWritable {
    void IsWritable(Session session,
                    String fileName,
                    booleanScalar isWritable)   throws HopiException;
}

/*
 * Declares the CanImpersonate call, which takes a session and a booleanScalar holder for the
 * answer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.booleanScalar;

/**
 * Interface for the HOPI <i>utild.CanImpersonate</i> function.
 */

public interface HopiFunc_CanImpersonate {
    void CanImpersonate(Session session,
                        booleanScalar canImpersonate)   throws HopiException;
}

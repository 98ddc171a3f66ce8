/*
 * Declares GetServerProperty, which takes a session and an integer property type and a
 * StringScalar holder for the value.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.StringScalar;

/**
 * Interface for the HOPI <i>utild.GetServerProperty</i> function.
 */

public interface HopiFunc_GetServerProperty {
    void GetServerProperty(Session session,
                           int propType,
                           StringScalar propValue)   throws HopiException;
}

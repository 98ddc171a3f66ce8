/*
 * Declares GetFileLastModDate, which takes a session and file name and a longScalar holder for the
 * date.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.longScalar;

/**
 * Interface for the HOPI <i>utild.GetFileLastModDate</i> function.
 */

public interface HopiFunc_GetFileLastModDate {
    void GetFileLastModDate(Session session,
                            String fileName,
                            longScalar lastModDate)   throws HopiException;
}

/*
 * Declares GetFileSize, which takes a session, a file name and a longScalar holder for the size.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.longScalar;

/**
 * Interface for the HOPI <i>utild.GetFileSize</i> function.
 */

public interface HopiFunc_GetFileSize {
    void GetFileSize(Session session,
                     String fileName,
                     longScalar fileSize)   throws HopiException;
}

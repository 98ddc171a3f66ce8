/*
 * Declares ReadFileContent: session, file name and offset are plain values, while len is an
 * intScalar holder and buf a byteVarray.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;

/**
 * Interface for the HOPI <i>utild.ReadFileContent</i> function.
 */

public interface HopiFunc_ReadFileContent {
    void ReadFileContent(Session session,
                         String fileName,
                         int offset,
                         intScalar len,
                         byteVarray buf)   throws HopiException;
}

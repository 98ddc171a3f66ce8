/*
 * Declares WriteToFile, which takes a session, a file name, a trun flag, a length and a byte
 * array.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;

/**
 * Interface for the HOPI <i>utild.WriteToFile</i> function.
 */

public interface HopiFunc_WriteToFile {
    void WriteToFile(Session session,
                     String fileName,
                     boolean trun,
                     int len,
                     byte [] buf)   throws HopiException;
}

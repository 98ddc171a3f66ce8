package com.melvaza.utild;

import com.melvaza.hopi.HopiException;

/**
 * Interface for the HOPI <i>utild.Connect</i> function.
 */

public interface HopiFunc_Connect {
    void Connect(Session session)   throws HopiException;
}

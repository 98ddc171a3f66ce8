package com.melvaza.utild;

import com.melvaza.hopi.HopiException;

/**
 * Interface for the HOPI <i>utild.ResetConfig</i> function.
 */

public interface HopiFunc_ResetConfig {
    void ResetConfig(Session session)   throws HopiException;
}

/*
 * Declares GetServerStats, which takes a session and a completedOps flag and a ServerStats object.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiException;

/**
 * Interface for the HOPI <i>utild.GetServerStats</i> function.
 */

public interface HopiFunc_GetServerStats {
    void GetServerStats(Session session,
                        boolean completedOps,
                        ServerStats svrStats)   throws HopiException;
}

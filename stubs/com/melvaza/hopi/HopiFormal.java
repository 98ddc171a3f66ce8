/*
 * Stand-in for the HOPI runtime's parameter object of a served function.
 */
package com.melvaza.hopi;

public interface HopiFormal {

    /** the function's return value, written by the host after the outputs */
    Object getReturnValObj();
}

/*
 * Stand-in for the HOPI runtime's boxed boolean, used for out parameters.
 */
package com.melvaza.hopi;

public class booleanScalar {

    public boolean value;
}

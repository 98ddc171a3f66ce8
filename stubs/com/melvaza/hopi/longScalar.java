/*
 * Stand-in for the HOPI runtime's boxed long, used for out parameters.
 */
package com.melvaza.hopi;

public class longScalar {

    public long value;
}

/*
 * Stand-in for the HOPI runtime's boxed int, used for in/out parameters.
 */
package com.melvaza.hopi;

public class intScalar {

    public int value;

    public intScalar() {
    }

    public intScalar(int x) {
        value = x;
    }
}

/*
 * Stand-in for the HOPI runtime's boxed String, used for out parameters.
 */
package com.melvaza.hopi;

public class StringScalar {

    public String value;

    public StringScalar() {
    }

    public StringScalar(String x) {
        value = x;
    }
}

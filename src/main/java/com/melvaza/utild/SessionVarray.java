package com.melvaza.utild;

public class SessionVarray {

    /**
     * Constructor.
     */
    public SessionVarray() {
    }

    /**
     * Constructor.
     *
     * @param x is the value
     */
    public SessionVarray(Session[] x) {
        value = x;
    }

    /**
     * value
     */
    public Session[] value;
}

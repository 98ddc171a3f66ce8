package com.melvaza.utild;

public class ServerStatsVarray {

    /**
     * Constructor.
     */
    public ServerStatsVarray() {
    }

    /**
     * Constructor.
     *
     * @param x is the value
     */
    public ServerStatsVarray(ServerStats[] x) {
        value = x;
    }

    /**
     * value
     */
    public ServerStats[] value;
}

/*
 * Stand-in for the HOPI runtime's exception (the runtime is not to be had):
 * an error code, named in the message.
 */
package com.melvaza.hopi;

public class HopiException extends Exception {

    private final int code;

    public HopiException(int code) {
        this(code, null);
    }

    public HopiException(int code, Throwable cause) {
        super("HOPI error " + code, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

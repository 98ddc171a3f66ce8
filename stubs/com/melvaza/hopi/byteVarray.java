/*
 * Stand-in for the HOPI runtime's variable length boxed byte array.
 */
package com.melvaza.hopi;

public class byteVarray {

    public byte[] value;
}

/*
 * Wraps one text value and moves it to and from a HopiBuffer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Defines the environment variable parts. 
 */

public class EnvironmentArg {

  public static final int kOpt = 256;
  public static final int kMax = 16384;

  public String   arg = "";


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    // The bound 16385 is one more than kMax; hopiEncode_ uses the same bound, so change both
    // together.
    arg = hopi_buffer.getText(16385);
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putText(arg, 16385);
  }

}

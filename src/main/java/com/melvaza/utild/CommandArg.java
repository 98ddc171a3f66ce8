/*
 * Wraps one argument string and moves it to and from a HopiBuffer.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Defines the command parameters. 
 */

public class CommandArg {

  public static final int kOpt = 32;
  public static final int kMax = 4096;

  public String   arg = "";


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    // The bound 4097 is one more than kMax; hopiEncode_ passes the same bound, so change both
    // together.
    arg = hopi_buffer.getText(4097);
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putText(arg, 4097);
  }

}

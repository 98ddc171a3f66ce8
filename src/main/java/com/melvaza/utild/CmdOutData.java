/*
 * Carries one block of text and moves it through a HopiBuffer with a single text field.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Holds a block of command output text.
 */

public class CmdOutData {

  public static final int kOutBufSizeOpt = 4096;
  public static final int kOutBufSizeMax = 1000000;

  public String   cmdOutBuf = "";


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    // Decode and encode both use the bound 6000001, so they must be changed together; the context
    // argument is not used.
    cmdOutBuf = hopi_buffer.getText(6000001);
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putText(cmdOutBuf, 6000001);
  }

}

/*
 * Holds one entry's id, name, argument and duration and moves it to and from a HopiBuffer.
 * hopiDecode_ reads the fields in exactly the order hopiEncode_ writes them, so any change to one
 * method must be made to the other.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Code and data structures for the <i>ActiveOpInfo</i> wrapper object.
 */

public class ActiveOpInfo {

  public static final int kOpt = 32;
  public static final int kMax = 1024;

  public int      id;
  public String   name = "";
  public String   arg = "";
  public int      duration;


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {

    id = hopi_buffer.getInt();
    // The text bound 1025 is one more than kMax and is the same bound hopiEncode_ passes.
    name = hopi_buffer.getText(1025);
    arg = hopi_buffer.getText(1025);
    duration = hopi_buffer.getInt();
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putInt(id);
    hopi_buffer.putText(name, 1025);
    hopi_buffer.putText(arg, 1025);
    hopi_buffer.putInt(duration);
  }

}

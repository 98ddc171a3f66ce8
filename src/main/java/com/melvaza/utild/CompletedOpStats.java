/*
 * Holds a name with a count and average, minimum and maximum durations, and moves them through a
 * HopiBuffer. hopiDecode_ reads the name and then the four integers in exactly the order
 * hopiEncode_ writes them, so reordering either side alone would put values in the wrong fields.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Code and data structures for the <i>CompletedOpStats</i> wrapper object.
 */

public class CompletedOpStats {

  public static final int kOpt = 32;
  public static final int kMax = 1024;

  public String   name = "";
  public int      count;
  public int      avgDuration;
  public int      minDuration;
  public int      maxDuration;


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {

    // The text bound 1025 is one more than kMax and matches the bound in hopiEncode_.
    name = hopi_buffer.getText(1025);
    count = hopi_buffer.getInt();
    avgDuration = hopi_buffer.getInt();
    minDuration = hopi_buffer.getInt();
    maxDuration = hopi_buffer.getInt();
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putText(name, 1025);
    hopi_buffer.putInt(count);
    hopi_buffer.putInt(avgDuration);
    hopi_buffer.putInt(minDuration);
    hopi_buffer.putInt(maxDuration);
  }

}

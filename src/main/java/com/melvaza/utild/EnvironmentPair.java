/*
 * Holds parallel arrays of environment names and values that share one count, and moves them
 * through a HOPI buffer. The layout is the count, then every name, then every value, rather than
 * interleaved name-value pairs. Decode must read in that same order. The single envArgsCount
 * governs both arrays, so on encode each array needs at least that many entries.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Defines the environment information that a command can be run in. 
 */

public class EnvironmentPair {

  public static final int kArgOpt = 4;
  public static final int kArgMax = 16384;

  /**
   * Shared length for both arrays: index i of environmentName pairs with index i of
   * environmentValue.
   */
  public int      envArgsCount;
  public EnvironmentArg [] environmentName;
  public EnvironmentArg [] environmentValue;


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    envArgsCount = hopi_buffer.getInt();
    if (envArgsCount > 0) {
      if (envArgsCount > kArgMax)
        throw new HopiException(5000086);
      // The array is reallocated only when its length differs; otherwise the existing entries are
      // decoded over in place.
      if (environmentName == null ||
              environmentName.length != envArgsCount) {
        environmentName = new EnvironmentArg[envArgsCount];
        for (int i = 0; i < envArgsCount; i++)
          environmentName[i] = new EnvironmentArg();
      }
      for (int i = 0; i < envArgsCount; i++)
        environmentName[i].hopiDecode_(hopi_context, hopi_buffer);
    }
    // Values follow all the names, so with a count of 2 the buffer order is name0, name1, value0,
    // value1.
    if (envArgsCount > 0) {
      if (envArgsCount > kArgMax)
        throw new HopiException(5000086);
      if (environmentValue == null ||
              environmentValue.length != envArgsCount) {
        environmentValue = new EnvironmentArg[envArgsCount];
        for (int i = 0; i < envArgsCount; i++)
          environmentValue[i] = new EnvironmentArg();
      }
      for (int i = 0; i < envArgsCount; i++)
        environmentValue[i].hopiDecode_(hopi_context, hopi_buffer);
    }
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putInt(envArgsCount);
    if (envArgsCount > 0) {
      // A longer array is accepted, and entries past envArgsCount are not written.
      if (environmentName.length < envArgsCount)
        throw new HopiException(5000087);
      if (envArgsCount > kArgMax)
        throw new HopiException(5000086);
      for (int i = 0; i < envArgsCount; i++)
        environmentName[i].hopiEncode_(hopi_context, hopi_buffer);
    }
    if (envArgsCount > 0) {
      if (environmentValue.length < envArgsCount)
        throw new HopiException(5000087);
      if (envArgsCount > kArgMax)
        throw new HopiException(5000086);
      for (int i = 0; i < envArgsCount; i++)
        environmentValue[i].hopiEncode_(hopi_context, hopi_buffer);
    }
  }

}

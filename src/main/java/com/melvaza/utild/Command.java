/*
 * Writes a command's name, argument count, arguments and environment to a HOPI buffer, and reads
 * them back, in one fixed field order. The buffer holds the fields back to back, so decode must
 * read them in the same order that encode writes them. Encoding is driven by argCount rather than
 * by the length of commandArgs, so callers keep the two consistent. The nested environment always
 * comes last.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

/**
 * Defines the information for a command. A command can be run in
 * various contexts.
 */

public class Command {

  public static final int kCmdOpt = 32;
  public static final int kCmdMax = 4096;

  public static final int kArgOpt = 16;
  public static final int kArgMax = 16384;

  public String   commandName = "";
  public int      argCount;
  public CommandArg [] commandArgs;
  public EnvironmentPair environmentInfo = new EnvironmentPair();


  public final void hopiDecode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    commandName = hopi_buffer.getText(4097);
    argCount = hopi_buffer.getInt();
    // A zero or negative count reads no argument entries and leaves any earlier commandArgs array
    // as it was.
    if (argCount > 0) {
      if (argCount > kArgMax)
        throw new HopiException(5000086);
      // An array whose length already matches is reused, and each entry is decoded over in place.
      if (commandArgs == null ||
              commandArgs.length != argCount) {
        commandArgs = new CommandArg[argCount];
        for (int i = 0; i < argCount; i++)
          commandArgs[i] = new CommandArg();
      }
      for (int i = 0; i < argCount; i++)
        commandArgs[i].hopiDecode_(hopi_context, hopi_buffer);
    }
    environmentInfo.hopiDecode_(hopi_context, hopi_buffer);
  }

  public final void hopiEncode_(HopiContext hopi_context,
                         HopiBuffer hopi_buffer)
      throws HopiException {
    hopi_buffer.putText(commandName, 4097);
    hopi_buffer.putInt(argCount);
    if (argCount > 0) {
      // A longer array is accepted: with length 5 and argCount 3, only entries 0 to 2 are written.
      if (commandArgs.length < argCount)
        throw new HopiException(5000087);
      if (argCount > kArgMax)
        throw new HopiException(5000086);
      for (int i = 0; i < argCount; i++)
        commandArgs[i].hopiEncode_(hopi_context, hopi_buffer);
    }
    environmentInfo.hopiEncode_(hopi_context, hopi_buffer);
  }

}

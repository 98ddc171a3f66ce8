package com.melvaza.utild;

import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.StringScalar;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;
import com.melvaza.hopi.longScalar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Thin wrapper around the inherited hopi calls: each public method passes the one session held
 * here, and getters pass a fresh scalar holder that the call fills in, then return its value.
 */
public class Utild extends utild_ {

    /**
     * create a Utild instance with a specified server hostname and port number
     *
     * @param hostName server name of the remote machine
     * @param portNum  port number of the remote utild service
     */
    public Utild(String hostName, int portNum) {
        this.hostName = hostName;
        this.portNum = portNum;
        // The session is only created here; nothing is sent until openSession connects it.
        session = new Session();
        this.useSSL = false;
    }


    /**
     * set the name of the utild to use SSL based communication
     *
     * @param sslDir the location of the keystor files
     */
    public void useSSL(String sslDir) {
        // Takes effect only if called before openSession, since the transport is chosen there and
        // nothing here reconnects.
        this.useSSL = true;
        this.sslDir = sslDir;
    }

    /**
     * open a hopi session with the specified host machine
     *
     * @throws HopiException if there was an error opening the session
     */
    public void openSession() throws HopiException {
        // The same portNum is used as the HTTPS port or the HTTP port, depending on the SSL flag
        // at the time of opening.
        session.context.setServerHostname(hostName);
        if (useSSL) {
            session.context.setServerHttpsPort(portNum);
            session.context.setSSLdir(sslDir);
            session.context.useHttps();
        } else {
            session.context.setServerHttpPort(portNum);
            session.context.useHttp();
        }

        Connect(session);
    }

    /**
     * close the hopi session
     */
    public void closeSession() {
        // Disconnect comes before dispose so the context is still alive while the connection is
        // torn down.
        session.context.disconnect();
        session.context.dispose();
    }

    /**
     * execute a sync command with the specified commandArgs, where the environment variables are
     * passed as a map with key = name and value = value
     *
     * @param userName   the user name for the command
     * @param command    the command to execute
     * @param args       command arguments
     * @param retCode    the return code of the operation
     * @param envMap     environment variables passed as map
     * @throws HopiException if there was an error executing the command
     */
    public void executeSyncCommand(String userName, String command, String[] args, intScalar retCode, HashMap envMap
    ) throws HopiException {
         // A null output holder with false means no command output is requested; only retCode
         // comes back.
         executeSyncCommand(userName, command, args, retCode, envMap, null, false);
    }

    /**
     *  execute a sync command with the specified commandArgs, where the environment variables are
     * passed as a map with key = name and value = value
     *
     * @param userName the user name to be used
     * @param command the command to execute
     * @param args command arguments
     * @param retCode the return code
     * @param envMap environment map
     * @param cmdOutData output data of the command
     * @param boolCmdOutDataReqd output is required or not
     * @throws HopiException
     */
    public void executeSyncCommand(String userName, String command, String[] args, intScalar retCode, HashMap envMap,
                                   CmdOutData cmdOutData, boolean boolCmdOutDataReqd) throws HopiException {

        Command cmd = createCommand(command, args, envMap);
        ExecuteCommand(session, userName, kCmdSync, cmd, retCode, cmdOutData, boolCmdOutDataReqd);
    }

    /**
     * execute a sync command with the specified commandArgs, where the environment
     * variables are passed as a map with key = name and value = value. the sessionString
     * always contains a impersonation token and sometimes containers login and session.
     *
     * @param sessionString login/session with impersonation token
     * @param command       the command to execute
     * @param args          command arguments
     * @param retCode       the return code of the operation
     * @param envMap        environment variables passed as map
     * @throws HopiException if there was an error executing the command
     */
    public void executeSyncCommandWithPwd(String sessionString, String command, String[] args,
                                          intScalar retCode, HashMap envMap)
            throws HopiException {
         // Same as the plain sync overload: no output holder and no output requested.
         executeSyncCommandWithPwd(sessionString, command, args, retCode, envMap,
                 null, false);
    }

    /**
     * execute a sync command with the specified cmdoutdata where the environment
     * variables are passed as a map with key = name and value = value. the sessionString
     * always contains a impersonation token and sometimes containers login and session.
     *
     * @param sessionString login/session with impersonation token
     * @param command       the command to execute
     * @param args          command arguments
     * @param retCode       the return code of the operation
     * @param envMap        environment variables passed as map
     * @param cmdOutData    cmd out data
     * @param boolCmdOutDataReqd boolean command outdata
     * @throws HopiException if there was an error executing the command
     */
    public void executeSyncCommandWithPwd(String sessionString, String command, String[] args,
                                          intScalar retCode, HashMap envMap, CmdOutData cmdOutData,
                                          boolean boolCmdOutDataReqd) throws HopiException {
        Command cmd = createCommand(command, args, envMap);
        ExecuteCommandWithPwd(session, sessionString, kCmdSync, cmd, retCode, cmdOutData, boolCmdOutDataReqd);
    }



    /**
     * execute an async command with the specified commandArgs and environments
     * passed as a map with key = name and value = value
     *
     * @param userName the user name for the command
     * @param command  the command to execute
     * @param args     arguments
     * @param envMap   environment variables to be used
     * @throws HopiException if there was an error executing the command
     */
    public void executeAsyncCommand(String userName, String command, String[] args, HashMap envMap) throws HopiException {
        Command cmd = createCommand(command, args, envMap);
        // The holder is required by the call, but it is local, so an async caller never sees a
        // return code.
        intScalar retCode = new intScalar();
        ExecuteCommand(session, userName, kCmdAsync, cmd, retCode, null, false);
    }

    /**
     * sets the environment variables and executes the command asynchronously.
     *
     * @param sessionString login/session with impersonation token
     * @param command       command name
     * @param args          command arguments
     * @param envMap        environment variables needed
     * @throws HopiException if there was an error executing the command
     */
    public void executeAsyncCommandWithPwd(String sessionString, String command, String[] args, HashMap envMap)
            throws HopiException {
        Command cmd = createCommand(command, args, envMap);
        // As in executeAsyncCommand, the return code is filled into a local holder and discarded.
        intScalar retCode = new intScalar();
        ExecuteCommandWithPwd(session, sessionString, kCmdAsync, cmd, retCode, null, false);
    }

    /**
     * reset the config file on the remote server
     *
     * @throws HopiException if there was an error connecting to the server
     */
    public void resetConfig() throws HopiException {
        ResetConfig(session);
    }

    /**
     * read the content of a file
     *
     * @param fileName file name of the file
     * @param offset   offset from where to read the file
     * @param len      number of bytes to read
     * @param buf      the bytes buffer
     * @return actual number of bytes read
     * @throws HopiException if there was an error executing the command
     */
    public int readFileContent(String fileName, int offset, int len, byteVarray buf) throws HopiException {
        // Any negative length means "read up to kFileReadBufMax"; zero is passed through
        // unchanged.
        if ( len < 0) {
            len = kFileReadBufMax;
        }
        // The holder carries the requested length in and the actual byte count out, so the return
        // value can be less than len.
        intScalar l = new intScalar(len);
        ReadFileContent(session, fileName, offset, l, buf);
        return l.value;
    }

    /**
     * read the content of a file
     *
     * @param  fileName file name of the file
     * @param  offsetLines offset of the file in lines
     * @param  numOfLines number of lines to be read
     * @param  buf byte array that stores the content
     * @return the actual number of lines read
     * @throws com.melvaza.hopi.HopiException
     */
    public int readFileContentByLines(String fileName, int offsetLines, int numOfLines, byteVarray buf) throws HopiException {
        // Starts at the requested count and is overwritten with the number of lines actually read.
        intScalar  numOfLinesRead =  new intScalar(numOfLines);
        // The byte limit is always kFileReadBufMax; the byte count written back into len is not
        // returned to the caller.
        intScalar len =  new intScalar(kFileReadBufMax);
        ReadFileContentByLines(session, fileName, offsetLines, numOfLines, numOfLinesRead, len, buf);
        return  numOfLinesRead.value;
    }

    /**
     * Writes data to a file
     *
     * @param fileName fully specified file name
     * @param trun     overwrite if the file already exists
     * @param buf      the data to be written
     * @throws HopiException if there was an error executing the command
     */
    public void writeToFile(String fileName, boolean trun, byte[] buf) throws HopiException {
        // The whole array is written, with its length as the byte count; a null buf fails with
        // NullPointerException before any remote call.
        WriteToFile(session, fileName, trun, buf.length, buf);
    }

    /**
     * get the last modified time of a file
     *
     * @param fileName the file name
     * @return last modified time as long
     * @throws HopiException if there was an error executing the command
     */
    public long getFileLastModDate(String fileName) throws HopiException {
        longScalar lastModDate = new longScalar();
        GetFileLastModDate(session, fileName, lastModDate);
        return lastModDate.value;
    }

    /**
     * get the server stats
     *
     * @param completedOps whether to include completed operation statistics
     * @param stats        server statistics
     * @throws HopiException if there was an error executing the command
     */
    public void getServerStats(boolean completedOps, ServerStats stats) throws HopiException {
        GetServerStats(session, completedOps, stats);
    }

    /**
     * check if a file is writable or not
     *
     * @param fileName file name we want to check for writability
     * @return true if writable
     * @throws HopiException if there was an error doing the command
     */
    public boolean isWritable(String fileName) throws HopiException {
        booleanScalar isWritable = new booleanScalar();
        IsWritable(session, fileName, isWritable);
        return isWritable.value;
    }

    /**
     * get the desire property of the server
     *
     * @param propType property type
     * @return property value as string
     * @throws HopiException if there was an error doing the command
     */
    public String getServerProperty(int propType) throws HopiException {
        StringScalar value = new StringScalar();
        GetServerProperty(session, propType, value);
        return value.value;
    }

    /**
     * Get the encoding of a vFile
     *
     * @param vpath vpath of the item in vfs
     * @return the file encoding
     */
    public String getFileEncoding(String vpath) throws HopiException {
        StringScalar encoding = new StringScalar();
        GetFileEncoding(session, vpath, encoding);
        return encoding.value;
    }

    /**
     * Check if system encoding file available on utild
     *
     * @return true if the encoding file is available
     */
    public boolean isEncodingFileValid() throws HopiException {
        booleanScalar isValid = new booleanScalar();
        IsEncodingFileValid(session, isValid);
        return isValid.value;
    }

    /**
     * create the hopi structure of command from command name, arguments and environment
     *
     * @param command command name
     * @param args arguments
     * @param envMap environment variables
     * @return the hopi struct Command.
     */
    private Command createCommand(String command, String[] args, HashMap envMap)
    {
       Command cmd = new Command();
       // Stays 0 when args is null or empty; in that case commandArgs is left unset.
       cmd.argCount = 0;
       cmd.commandName = command;
       // Each argument is wrapped in its own CommandArg, so argCount always equals the array
       // length when set here.
       if (args != null && args.length > 0) {
           cmd.commandArgs = new CommandArg[args.length];
           for (int i = 0; i < args.length; ++i) {
                cmd.commandArgs[i] = new CommandArg();
                cmd.commandArgs[i].arg = args[i];
           }
           cmd.argCount = args.length;
       }

       // A null map leaves the environment info untouched; an empty map sets the count to 0 and
       // allocates no arrays.
       if (envMap != null) {
           cmd.environmentInfo.envArgsCount = envMap.size();
           if (cmd.environmentInfo.envArgsCount > 0) {
                // Names and values are parallel arrays: environmentName[i] pairs with
                // environmentValue[i]. For a map {A=1, B=2}, the count is 2 and both arrays have
                // length 2.
                cmd.environmentInfo.environmentName = new EnvironmentArg[cmd.environmentInfo.envArgsCount];
                cmd.environmentInfo.environmentValue = new EnvironmentArg[cmd.environmentInfo.envArgsCount];

                int i = 0;
                Iterator entryIter = envMap.entrySet().iterator();
                // The entry order follows HashMap iteration, not insertion order, so the position
                // of a variable in the arrays is not predictable.
                while (entryIter.hasNext()) {
                    Map.Entry entry = (Map.Entry)entryIter.next();
                    cmd.environmentInfo.environmentName[i]  = new EnvironmentArg();
                    // Keys and values must be Strings, or the cast throws ClassCastException; a
                    // null key or value is stored as a null arg.
                    cmd.environmentInfo.environmentName[i].arg = (String)entry.getKey();
                    cmd.environmentInfo.environmentValue[i] = new EnvironmentArg();
                    cmd.environmentInfo.environmentValue[i].arg = (String)entry.getValue();

                    // The map holds exactly size() entries, so i ends at envArgsCount and every
                    // slot is filled.
                    ++i;
                }
           }
       }

       return cmd;
    }

    /**
     * get the size of a particular file inside the VFS
     *
     * @param fileName file name
     * @return size of the file
     * @throws HopiException if there was an error executing the command
     */
    public long getFileSize(String fileName) throws HopiException {
        longScalar fileSize =  new longScalar();
        GetFileSize(session, fileName, fileSize);
        return fileSize.value;
    }

    /**
     * Checks whether impersonation is switched on or not.
     * @return true if it is switched on
     * @throws com.melvaza.hopi.HopiException
     */
    public boolean canImpersonate() throws HopiException {
        booleanScalar canImpersonate = new booleanScalar();
        CanImpersonate(session, canImpersonate);
        return  canImpersonate.value;
    }

    /**
     * These are set by the constructor and useSSL and read only when the session is opened.
     */
    private String hostName;
    private int portNum;
    private Session session;
    private boolean useSSL;
    private String sslDir;

}

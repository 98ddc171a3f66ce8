/*
 * Client calls to a remote "utild" service. Each static method writes its arguments into the
 * session's I/O buffer behind a non-chunked HTTP request header, sends it, reads the reply into
 * the same buffer, fills caller-supplied holders, and throws HopiException when the trailing
 * status int is nonzero. session.context holds the shared state: an IO-state bit mask that decides
 * whether the send half, the receive half or both run, and an expected-function id that ties a
 * reply to the call that sent it. Each method has a fixed id from 1 to 15. Connect does the
 * version exchange, and it is the one method that skips the bit-8 check.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiHttp;
import com.melvaza.hopi.StringScalar;
import com.melvaza.hopi.booleanScalar;
import com.melvaza.hopi.byteVarray;
import com.melvaza.hopi.intScalar;
import com.melvaza.hopi.longScalar;

/**
 * Holds no instance state, because every method is static and works only through the Session
 * passed in. Calls made on one Session therefore share its buffer, its IO-state mask and its
 * single expected-id slot.
 */
public class utild_
{

    /**
     * Status codes: 0 for success, then consecutive values from 2000001 through 2000015.
     */
    public static final int ud_SUCCESS            = 0;
    public static final int ud_FAILURE            = 2000001;
    public static final int ud_EINVAL             = 2000002;
    public static final int ud_ENOCMD             = 2000003;
    public static final int ud_EFORK              = 2000004;
    public static final int ud_EF_INVAL           = 2000005;
    public static final int ud_EF_READERR         = 2000006;
    public static final int ud_EF_READTIMEERR     = 2000007;
    public static final int ud_EF_WRITEERR        = 2000008;
    public static final int ud_ENOFILE            = 2000009;
    public static final int ud_EINVALPROP         = 2000010;
    public static final int ud_ETRUSTEDCLIENT     = 2000011;
    public static final int ud_ENOTSUPPORTED      = 2000012;
    public static final int ud_EIMPERSONATE       = 2000013;
    public static final int ud_EEXEC              = 2000014;
    public static final int ud_EEXITCODE          = 2000015;
    /**
     * Command mode values 1 and 2. ExecuteCommand and ExecuteCommandWithPwd send their commandType
     * int as given and do not compare it with these.
     */
    public static final int kCmdAsync             = 1;
    public static final int kCmdSync              = 2;
    /**
     * Size limits. kFileVpathLen + 1 = 1025 is the text limit for the username in ExecuteCommand.
     * kFileReadBufMax (131072) caps the byte count taken from a read reply, and WriteToFile passes
     * it as the limit when it writes its bytes.
     */
    public static final int kFileNameLen          = 128;
    public static final int kFileVpathLen         = 1024;
    public static final int kFileReadBufOpt       = 8192;
    public static final int kFileReadBufMax       = 131072;
    public static final int kLineLengthMax        = 8192;
    public static final int kPropertyLengthOpt    = 128;
    public static final int kPropertyLengthMax    = 4096;
    /**
     * Ten consecutive selector values, 0 through 9.
     */
    public static final int kServerOS             = 0;
    public static final int kIWHome               = 1;
    public static final int kIWConfig             = 2;
    public static final int kIWMount              = 3;
    public static final int kIWLogs               = 4;
    public static final int kIWConfigs            = 5;
    public static final int kIWEventlog           = 6;
    public static final int kIWServerlog          = 7;
    public static final int kIWTracelog           = 8;
    public static final int kIWCGIMount           = 9;


    /**
     * Function id 1, the handshake. It sends the client's context-version range, encodings and
     * transports, then stores the server's versions, encodings and transports in the context. It
     * ends with initDataVersion_, and the later stubs branch on getDataVersion().
     */
    public static void Connect(Session session) throws HopiException
    {
        // The same buffer carries the request out and then receives the reply, so anything written
        // here is gone once recvData_ refills it.
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        // Stays 0 when the receive half is skipped, so a call that only sends returns without
        // throwing.
        int hopi_return_value_ = 0;

        // When any bit in mask 7 is set, the state is replaced through setIOstate_(8). The other
        // stubs test mask 6, so bit 1 alone causes this reset only here.
        if ((session.context.getIOstate() & 7) != 0)
            session.context.setIOstate_(8);

        // Expected-id guard. An id of 0 means no reply is pending, and then no bit of 0x2e0 may be
        // set, else 5000024 is thrown. A nonzero id must equal this method's id 1, else 5000023 is
        // thrown. Because 0x2e0 includes 0x200, a receive-only call passes only while a matching
        // request is pending.
        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 1)
                throw new HopiException(5000023);
        }

        // Connect is the one stub that passes true here; every other stub passes false.
        session.context.setHandshake_(true);

        // The send half runs when bit 0x100 or bit 8 is set, and the receive half below tests
        // 0x200 or 8. With bit 8 set, both halves run in one call.
        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();
            // Runs before the header is built, so the header getters below read the context after
            // init_ has run with these arguments.
            session.context.init_(0, 0, 4, 4, 0, 12, 1);
            // Connect records its pending id before it builds the request, while the file stubs
            // set it just before sendData_. In both orders it is set before anything is sent.
            session.context.setExpectedFuncId_(1);    

            // Returns the header length in bytes. The body is appended after it, and the
            // Content-Length field is patched once the body size is known. The id 1 and the
            // qualified name string passed here match this method.
            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                1,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_Connect",
                session.context.getServerHostname()
            );
            {
                // Five ints in this order: context version, its minimum and maximum, client
                // encodings and client transports. The server reads them in the same order, so
                // reordering breaks the exchange.
                hopi_req.putInt( session.context.getContextVersion() );
                hopi_req.putInt( session.context.getMinContextVersion() );
                hopi_req.putInt( session.context.getMaxContextVersion() );
                hopi_req.putInt( session.context.getClientEncodings() );
                hopi_req.putInt( session.context.getClientTransports() );
            }                
            // In Connect the session data follows the five ints, whereas every other stub writes
            // it first. The reply mirrors this, with hopiDecode_ coming after the eight server
            // ints.
            session.hopiEncode_( session.context, hopi_req );
            // Body length is everything written after the header. For example, a 180-byte header
            // with position 220 gives a Content-Length of 40.
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            // Ends the writing phase so that sendData_ gets the encoded request.
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        // Receive half. recvData_ refills the shared buffer, and the fields below must be read
        // strictly in the order the server wrote them.
        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // Eight ints in fixed order: context version, server minimum and maximum data
                // version, major and minor API version, encodings, preferred encoding and
                // transports. Each one is stored in the context as it is read.
                session.context.setContextVersion_( hopi_req.getInt() );
                session.context.setServerMinDataVersion_( hopi_req.getInt() );
                session.context.setServerMaxDataVersion_( hopi_req.getInt() );
                session.context.setServerMajorApiVersion_( hopi_req.getInt() );
                session.context.setServerMinorApiVersion_( hopi_req.getInt() );
                session.context.setServerEncodings_( hopi_req.getInt() );
                session.context.setServerPreferredEncoding_( hopi_req.getInt() );
                session.context.setServerTransports_( hopi_req.getInt() );
            }            
            // Session data sits between the eight ints and the status int, matching where
            // hopiEncode_ wrote it in the request.
            session.hopiDecode_( session.context, hopi_req );
            {
                // The status comes last. Resetting the expected id to 0 here lets the next call
                // pass the guard at the top of its method.
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        // Called before the status check, so it runs even when the server returned a nonzero
        // status.
        session.context.initDataVersion_();

        // A nonzero server status becomes the exception's code. The expected id has already been
        // cleared, so the next call is not rejected with 5000023.
        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 2: runs a command for username on the server. The exit code goes into
     * cmdExitCode and, from data version 4 on, the output may be decoded into strCmdOutBuf. When
     * the server flags output as present, strCmdOutBuf has to be non-null.
     */
    public static void ExecuteCommand(Session session,String username,int commandType,Command command,intScalar cmdExitCode,CmdOutData strCmdOutBuf,boolean sendCmdOutData) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        // Mask 6 rather than Connect's 7. For example, a state of 1 is left alone here and then
        // fails the bit-8 test below.
        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        // Every stub except Connect requires bit 8 after the reset above. For example, a state of
        // 0x100 without bit 8 is rejected here with 5000022, so in these stubs both halves always
        // run.
        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        // Same guard as in Connect, but it only admits a pending id of 2, this method's id.
        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 2)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            // Header for function id 2. Its returned length is kept to patch Content-Length after
            // the body.
            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                2,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_ExecuteCommand",
                session.context.getServerHostname()
            );
            {
                // Session data comes first in the body, ahead of the call's own arguments.
                session.hopiEncode_( session.context, hopi_req );
                // The username text limit is kFileVpathLen + 1 = 1025.
                hopi_req.putText(username, kFileVpathLen+1);
                hopi_req.putInt( commandType );
                // Command writes its own fields into the buffer using the session context.
                command.hopiEncode_( session.context, hopi_req );
                // Both optional booleans are written only when the data version is at least 4.
                // Below that, the request ends after the command and the reply below has no output
                // flag either.
                if ( session.context.getDataVersion() >= 4)
                {
                    // tells the server whether an output buffer was supplied
                    hopi_req.putBool(strCmdOutBuf != null);
                }
                // sendCmdOutData follows the buffer-present flag, and the server reads the two in
                // this order.
                if ( session.context.getDataVersion() >= 4)
                {
                    hopi_req.putBool(sendCmdOutData);
                }
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            // Pending id 2 is recorded right before sending. If sendData_ throws, the id stays 2,
            // and any other stub then fails the guard with 5000023.
            session.context.setExpectedFuncId_(2);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            // recvData_ refills the same buffer with the reply.
            session.context.recvData_(hopi_req, true);
            {
                // The exit code comes first at every data version.
                cmdExitCode.value = hopi_req.getInt();
                // From version 4 the server sends a presence flag, and when it is true the output
                // is decoded into strCmdOutBuf. Below version 4 nothing is read here and
                // strCmdOutBuf is left as passed.
                if ( session.context.getDataVersion() >= 4)
                {
                    boolean _hopi_non_null = hopi_req.getBool();
                    if (_hopi_non_null) 
                    {
                        strCmdOutBuf.hopiDecode_( session.context, hopi_req );
                    }
                }
                // The status int trails the outputs, so cmdExitCode is already set when a nonzero
                // status is thrown below.
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        // Thrown after the expected id was reset to 0.
        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 3. The exchange is the same as in ExecuteCommand, except that sessionString with
     * a text limit of 4097 takes the place of the username. The data-version rules for the output
     * flags and the reply handling are identical.
     */
    public static void ExecuteCommandWithPwd(Session session,String sessionString,int commandType,Command command,intScalar cmdExitCode,CmdOutData strCmdOutBuf,boolean sendCmdOutData) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            // Admits only a pending id of 3, so a reply left over from ExecuteCommand (id 2)
            // cannot be read here.
            if (session.context.getExpectedFuncId() != 3)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                3,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_ExecuteCommandWithPwd",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                // The text limit here is 4097, not the 1025 used for the username in
                // ExecuteCommand.
                hopi_req.putText(sessionString, 4097);
                hopi_req.putInt( commandType );
                command.hopiEncode_( session.context, hopi_req );
                if ( session.context.getDataVersion() >= 4)
                {
                    // tells the server whether an output buffer was supplied
                    hopi_req.putBool(strCmdOutBuf != null);
                }
                if ( session.context.getDataVersion() >= 4)
                {
                    hopi_req.putBool(sendCmdOutData);
                }
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            // Set just before sending, as in ExecuteCommand.
            session.context.setExpectedFuncId_(3);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                cmdExitCode.value = hopi_req.getInt();
                // Same version-4 presence flag as ExecuteCommand; strCmdOutBuf must be non-null
                // whenever the server sends true.
                if ( session.context.getDataVersion() >= 4)
                {
                    boolean _hopi_non_null = hopi_req.getBool();
                    if (_hopi_non_null) 
                    {
                        strCmdOutBuf.hopiDecode_( session.context, hopi_req );
                    }
                }
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 4. The body holds only session data, and the reply holds only the status int.
     */
    public static void ResetConfig(Session session) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 4)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            // Here the pending id is set before the header is built. Both orders used in this
            // class set it before sendData_.
            session.context.setExpectedFuncId_(4);

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                4,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_ResetConfig",
                session.context.getServerHostname()
            );
            {
                // Session data is the whole body of this request.
                session.hopiEncode_( session.context, hopi_req );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The status is the only field in the reply.
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 5: asks for up to len.value bytes of fileName starting at offset. len is both
     * input and output: it carries the requested count out and comes back holding the count the
     * server sent, while buf.value receives the bytes.
     */
    public static void ReadFileContent(Session session,String fileName,int offset,intScalar len,byteVarray buf) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 5)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                5,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_ReadFileContent",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                // The fileName text limit is 769, the same limit the other single-file stubs use.
                hopi_req.putText(fileName, 769);
                hopi_req.putInt( offset );
                // The requested length is taken from the holder, and the same holder is
                // overwritten with the server's count below.
                hopi_req.putInt( len.value );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(5);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The server's count replaces the request. A count of zero or less leaves buf
                // untouched, so buf.value may still hold bytes from an earlier call.
                len.value = hopi_req.getInt();
                if (len.value > 0)
                {
                    // Counts above kFileReadBufMax are refused with 5000086 before any bytes are
                    // read. For example, 131073 throws while 131072 is accepted.
                    if (len.value > kFileReadBufMax)
                    {
                        throw new HopiException(5000086);
                    }
                    // The array is reused only when its length equals the count exactly. For
                    // example, an 8192-byte array with a reply of 100 is replaced by a new
                    // 100-byte array, so after a positive reply buf.value.length equals len.value.
                    if (buf.value == null || buf.value.length != len.value)
                    {
                        buf.value = new byte[len.value];
                    }
                    // Copies exactly len.value bytes from the reply into the array.
                    hopi_req.getByteArray(buf.value,len.value);
                }
                // The status follows the bytes, so it can be read only after the byte block has
                // been fully consumed.
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 6: sends fileName and receives a 64-bit value followed by the status.
     */
    public static void GetFileLastModDate(Session session,String fileName,longScalar lastModDate) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 6)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                6,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_GetFileLastModDate",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                hopi_req.putText(fileName, 769);
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(6);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // getLlong reads the 64-bit field before the status int, so lastModDate is set
                // even when the status turns out nonzero.
                lastModDate.value = hopi_req.getLlong(); 
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 7: asks for numOfLines lines of fileName starting at offset. The reply gives the
     * number of lines read, then a byte count and bytes, handled as in ReadFileContent. Unlike
     * ReadFileContent, len is output only, because its incoming value is never sent.
     */
    public static void ReadFileContentByLines(Session session,String fileName,int offset,int numOfLines,intScalar numOfLinesRead,intScalar len,byteVarray buf) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 7)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                7,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_ReadFileContentByLines",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                hopi_req.putText(fileName, 769);
                hopi_req.putInt( offset );
                // Only the line count is sent; no byte limit goes out with this request.
                hopi_req.putInt( numOfLines );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(7);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The line count comes before the byte count. Both holders are written before the
                // size check, so they hold the server's values even if 5000086 is thrown.
                numOfLinesRead.value = hopi_req.getInt();
                len.value = hopi_req.getInt();
                if (len.value > 0)
                {
                    // Same cap as ReadFileContent: a count above 131072 throws 5000086 before any
                    // bytes are read.
                    if (len.value > kFileReadBufMax)
                    {
                        throw new HopiException(5000086);
                    }
                    // The array is replaced unless its length matches the count exactly, as in
                    // ReadFileContent.
                    if (buf.value == null || buf.value.length != len.value)
                    {
                        buf.value = new byte[len.value];
                    }
                    hopi_req.getByteArray(buf.value,len.value);
                }
                // The status follows the byte block, which has to be consumed first.
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 8: sends fileName, the trun flag, len and the first len bytes of buf, and the
     * reply carries only the status. buf may be null when len is 0 or negative, because no bytes
     * are written then.
     */
    public static void WriteToFile(Session session,String fileName,boolean trun,int len,byte[] buf) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 8)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                8,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_WriteToFile",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                hopi_req.putText(fileName, 769);
                hopi_req.putBool(trun);
                // The count is written even when it is zero or negative, so the server always
                // receives it. Bytes follow only for a positive count.
                hopi_req.putInt(len);
                if (len > 0)       
                {
                    // Passes len together with kFileReadBufMax as the limit for the byte block.
                    hopi_req.putByteArray(buf, len, kFileReadBufMax);
                }
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            // Pending id 8 is set just before sending.
            session.context.setExpectedFuncId_(8);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 9: sends the completedOps flag and decodes a ServerStats structure from the
     * reply into svrStats, which must be non-null.
     */
    public static void GetServerStats(Session session,boolean completedOps,ServerStats svrStats) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 9)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            // Pending id set before the header, as in ResetConfig.
            session.context.setExpectedFuncId_(9);

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                9,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_GetServerStats",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                // The flag is the only argument after the session data.
                hopi_req.putBool( completedOps );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {    
                // svrStats decodes its own fields from the buffer. It is updated before the status
                // is checked, so it already holds server data when a nonzero status is thrown.
                svrStats.hopiDecode_( session.context, hopi_req );

                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 10: sends fileName and receives one boolean followed by the status.
     */
    public static void IsWritable(Session session,String fileName,booleanScalar isWritable) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 10)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                10,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_IsWritable",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                hopi_req.putText(fileName, 769);
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(10);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The boolean is stored before the status check, so isWritable is set even on a
                // nonzero status.
                isWritable.value = hopi_req.getBool();
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 11: sends propType as a plain int with no client-side range check, and receives
     * one text value followed by the status.
     */
    public static void GetServerProperty(Session session,int propType,StringScalar propValue) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 11)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            session.context.setExpectedFuncId_(11);

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                11,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_GetServerProperty",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                // propType is the only argument after the session data.
                hopi_req.putInt( propType );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // Text is read with a limit of 24577. It is stored in propValue before the status
                // check.
                propValue.value = hopi_req.getText(24577);
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 12: sends vpath and receives a text value followed by the status.
     */
    public static void GetFileEncoding(Session session,String vpath,StringScalar encoding) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 12)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                12,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_GetFileEncoding",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                // vpath uses a text limit of 6145, larger than the 769 used for fileName in the
                // other file stubs.
                hopi_req.putText(vpath, 6145);
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(12);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The reply text is read with a limit of 193 and stored before the status check.
                encoding.value = hopi_req.getText(193);
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 13: sends only session data and receives one boolean followed by the status.
     */
    public static void IsEncodingFileValid(Session session,booleanScalar isValid) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 13)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            session.context.setExpectedFuncId_(13);

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                13,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_IsEncodingFileValid",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The boolean precedes the status and is stored even when the status is nonzero.
                isValid.value = hopi_req.getBool();
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 14: sends fileName and receives a 64-bit value followed by the status, using the
     * same layout as GetFileLastModDate.
     */
    public static void GetFileSize(Session session,String fileName,longScalar fileSize) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 14)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                14,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_GetFileSize",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
                hopi_req.putText(fileName, 769);
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.setExpectedFuncId_(14);
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // The 64-bit field is stored in fileSize before the status int is read.
                fileSize.value = hopi_req.getLlong(); 
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

    /**
     * Function id 15: sends only session data and receives one boolean followed by the status.
     */
    public static void CanImpersonate(Session session,booleanScalar canImpersonate) throws HopiException
    {
        HopiBuffer hopi_req = session.context.getInitIoBuf_();
        int hopi_return_value_ = 0;

        if ((session.context.getIOstate() & 6) != 0)
            session.context.setIOstate_(8);

        if ((session.context.getIOstate() & 8) == 0)
            throw new HopiException(5000022);

        if (session.context.getExpectedFuncId() == 0)
        {
            if ((session.context.getIOstate() & 0x2e0) != 0)
                throw new HopiException(5000024);
        }
        else 
        {
            if (session.context.getExpectedFuncId() != 15)
                throw new HopiException(5000023);
        }

        session.context.setHandshake_(false);

        if ((session.context.getIOstate() & 0x108) != 0)
        {
            hopi_req.clear();

            session.context.setExpectedFuncId_(15);

            final int _hopi_hdr_strlen = HopiHttp.appendNonChunkedRequestHeader (
                hopi_req,
                0,
                session.context.getLogLevelServerPragma(),
                session.context.getRecvTimeoutSec(),
                session.context.getEncoding(),
                session.context.getDataVersion(),
                session.context.getClientMaxDataVersion(),
                session.context.getClientMajorApiVersion(),
                session.context.getClientMinorApiVersion(),
                3,
                session.context.getMinorDeviceId(),
                15,
                "utild",
                "_oo_com_oo_melvaza_oo_utild_oo_CanImpersonate",
                session.context.getServerHostname()
            );
            {
                session.hopiEncode_( session.context, hopi_req );
            }
            HopiHttp.fixNonChunkedContentLengthHeader(hopi_req, _hopi_hdr_strlen, hopi_req.position() - _hopi_hdr_strlen);
            hopi_req.flip();
            session.context.sendData_(hopi_req);
        }

        if (0 != (session.context.getIOstate() & 0x208))        
        {
            session.context.recvData_(hopi_req, true);
            {
                // Stored before the status check, as in the other boolean replies.
                canImpersonate.value = hopi_req.getBool();
                hopi_return_value_ = hopi_req.getInt();
                session.context.setExpectedFuncId_(0);
            }
        }

        // Like every stub here, a nonzero status is thrown only after the expected id was reset to
        // 0.
        if (hopi_return_value_ != 0)
            throw new HopiException(hopi_return_value_);

    }

}

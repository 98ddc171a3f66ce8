/*
 * Reads and writes a server statistics record on a HopiBuffer: an unsigned start time, then a
 * counted list of active operations, then a counted list of completed operations, each element
 * handled by its own hopiDecode_ or hopiEncode_. Decode reuses existing arrays when their length
 * matches the incoming count and otherwise allocates fresh elements. Counts above 1024 raise
 * HopiException 5000086 in both directions. Encode writes fields in exactly the order decode reads
 * them, so any change to one must be mirrored in the other.
 */
package com.melvaza.utild;

import com.melvaza.hopi.HopiBuffer;
import com.melvaza.hopi.HopiContext;
import com.melvaza.hopi.HopiException;

public class ServerStats {

    public long serverStartTime;
    public int activeOpsCount;
    public ActiveOpInfo[] activeOps;
    public int completedOpsCount;
    public CompletedOpStats[] completedOps;
    public static final int kActiveOpt = 8;
    public static final int kActiveMax = 1024;
    public static final int kCompletedOpt = 16;
    public static final int kCompletedMax = 1024;

    public final void hopiDecode_(HopiContext context, HopiBuffer buf) throws HopiException {

        serverStartTime = buf.getUint();

        activeOpsCount = buf.getInt();
        // A count of zero or below skips this block and leaves activeOps untouched, so an array
        // from an earlier decode can remain while activeOpsCount reports none.
        if (activeOpsCount > 0) {
            if (activeOpsCount > kActiveMax) {
                throw new HopiException(5000086);
            }
            // When the length already equals the count, existing elements are decoded over in
            // place; for example, two successive decodes with count 3 allocate the array only
            // once.
            if (activeOps ==  null || activeOps.length != activeOpsCount) {
                activeOps = new ActiveOpInfo[activeOpsCount];
                for ( int i = 0 ; i < activeOpsCount ; i++){
                   activeOps[i] = new ActiveOpInfo();
                }
            }
            for ( int i = 0 ; i < activeOpsCount ; i++) {
                activeOps[i].hopiDecode_(context, buf);
            }
        }

        completedOpsCount = buf.getInt();
        if (completedOpsCount > 0) {
            if (completedOpsCount > kCompletedMax) {
                throw new HopiException(5000086);
            }
            if (completedOps ==  null || completedOps.length != completedOpsCount) {
                completedOps = new CompletedOpStats[completedOpsCount];
                for ( int i = 0 ; i < completedOpsCount ; i++){
                   completedOps[i] = new CompletedOpStats();
                }
            }
            for ( int i = 0 ; i < completedOpsCount ; i++) {
                completedOps[i].hopiDecode_(context, buf);
            }
        }
    }

    public final void hopiEncode_(HopiContext context, HopiBuffer buf) throws HopiException {

        buf.putUint(serverStartTime);

        buf.putInt(activeOpsCount);
        if (activeOpsCount > 0) {
            // The array may be longer than the count; only the first activeOpsCount entries are
            // written, so an array of length 8 with count 3 encodes three elements.
            if (activeOps.length < activeOpsCount) {
                throw new HopiException(5000087);
            }
            if (activeOpsCount > kActiveMax) {
                throw new HopiException(5000086);
            }
            for (int i = 0; i < activeOpsCount; i++) {
                activeOps[i].hopiEncode_(context,buf);
            }
        }

        buf.putInt(completedOpsCount);
        if (completedOpsCount > 0) {
            if (completedOps.length < completedOpsCount) {
                throw new HopiException(5000087);
            }
            if (completedOpsCount > kCompletedMax) {
                throw new HopiException(5000086);
            }
            for (int i = 0; i < completedOpsCount; i++) {
                completedOps[i].hopiEncode_(context,buf);
            }
        }
    }

}

/*
 * Stand-in for the utild daemon's GetServerStats: the host's start time, the calls
 * in progress and, when asked, the completed calls of each function.
 */
import com.melvaza.hopi.HopiException;
import com.melvaza.hopi.HopiServer;
import com.melvaza.utild.ActiveOpInfo;
import com.melvaza.utild.CompletedOpStats;
import com.melvaza.utild.HopiFunc_GetServerStats;
import com.melvaza.utild.ServerStats;
import com.melvaza.utild.Session;

import java.util.List;
import java.util.Map;

public class HopiImpl_GetServerStats implements HopiFunc_GetServerStats {

    public void GetServerStats(Session session, boolean completedOps, ServerStats svrStats) throws HopiException {
        HopiServer server = HopiServer.current();
        svrStats.serverStartTime = server.getStartTime();

        List<HopiServer.Call> active = server.getActiveCalls();
        svrStats.activeOpsCount = active.size();
        svrStats.activeOps = new ActiveOpInfo[active.size()];
        for (int i = 0; i < active.size(); i++) {
            HopiServer.Call call = active.get(i);
            ActiveOpInfo op = svrStats.activeOps[i] = new ActiveOpInfo();
            op.id = call.id();
            op.name = call.function();
            op.arg = call.client();
            op.duration = call.millisSoFar();
        }

        svrStats.completedOpsCount = 0;
        if (!completedOps)
            return;
        Map<String, HopiServer.Totals> completed = server.getCompletedCalls();
        svrStats.completedOps = new CompletedOpStats[completed.size()];
        for (Map.Entry<String, HopiServer.Totals> entry : completed.entrySet()) {
            HopiServer.Totals totals = entry.getValue();
            CompletedOpStats op = svrStats.completedOps[svrStats.completedOpsCount++] = new CompletedOpStats();
            op.name = entry.getKey();
            op.count = totals.count();
            op.avgDuration = (int) (totals.totalMillis() / totals.count());
            op.minDuration = (int) totals.minMillis();
            op.maxDuration = (int) totals.maxMillis();
        }
    }
}

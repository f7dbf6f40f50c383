/*
 * Keeps a corrected wall-clock time by pairing a time obtained from NTP servers with the device's
 * monotonic elapsed-realtime clock. syncWithServers queries the hosts in serverHosts on a
 * background executor, stops at the first that answers, and stores the derived time with an
 * elapsed reading taken right after. now() then advances that stored time by the elapsed time
 * since, falling back to the device clock until a sync has been stored.
 */
package app.cache2;

import android.os.SystemClock;

import com.strings.codec.decode.StringDecoder;

import java.util.Date;

import app.sdk.core.common.executor.AppExecutor;

public class ServerTimeSync {

    private static ServerTimeSync instance;

    public static String TAG = "DNTimeUtils";
    private long localTimeAtSync;
    private long elapsedAtSync;
    private String[] serverHosts={};
    public boolean synced = false;

    /**
     * Example: if a sync stored time T at elapsed 10,000 ms, a call at elapsed 13,500 returns T +
     * 3,500; an elapsedAtSync of 0 marks the unsynced state.
     */
    public Date now() {
        long l = SystemClock.elapsedRealtime();
        if (this.elapsedAtSync == 0) {
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + l);
        } else {
            return new Date(l - this.elapsedAtSync + this.localTimeAtSync);
        }
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    public static long setLocalTimeAtSync(ServerTimeSync xyz, long j) {
        xyz.localTimeAtSync = j;
        return j;
    }

    public static long setElapsedAtSync(ServerTimeSync xyz, long j) {
        xyz.elapsedAtSync = j;
        return j;
    }

    public static String[] getServerHosts(ServerTimeSync xyz) {
        return xyz.serverHosts;
    }

    public void syncWithServers() {
        AppExecutor.getInstance().execute(new Runnable() {
            public void run() {
                NtpClient ntpClient = new NtpClient();
                for (String query : ServerTimeSync.getServerHosts(ServerTimeSync.this)) {
                    if (ntpClient.query(query, 30000)) {
                        long serverTime = ntpClient.getServerTime();
                        long localElapsed = SystemClock.elapsedRealtime();
                        // The reply time is moved forward by the elapsed time since the client
                        // recorded its own elapsed reading, e.g. server time 1,000,000, recorded
                        // 5,000, now 5,200 gives 1,000,200.
                        long j = serverTime + localElapsed;
                        long localElapsed2 = j - ntpClient.getLocalElapsed();

                        long seconds = localElapsed2 / 1000L;
                        LogUtil.debugMessage(TAG,
                                  StringDecoder.decode(new byte[]{}, 59) + seconds);
                        ServerTimeSync.setElapsedAtSync(ServerTimeSync.this, SystemClock.elapsedRealtime());
                        ServerTimeSync xyz = ServerTimeSync.this;
                        ServerTimeSync.setLocalTimeAtSync(xyz, localElapsed2);
                        synced = true;
                        return;
                    }
                }
            }
        });
    }
}

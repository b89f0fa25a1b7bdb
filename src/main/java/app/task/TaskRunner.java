/*
 * A single Runnable that runs one of many unrelated jobs, chosen by kind, and casts payload to the
 * type that job expects. Each kind must be paired with a matching payload, or the cast throws. The
 * jobs include recording whether the network is available, posting a crash payload, handling a
 * wifi connection timeout, a cleanup loop for a connection pool, resumable stream copying, pinging
 * a sender before opening the receive screen, uploading identifier statistics, and several UI
 * updates.
 */
package app.task;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.B_2;
import com.blankj.utilcode.util.V_2;
import com.bytedance.sdk.component.utils.pl;
import com.hjq.bar.TitleBar;
import com.valtaza.file.transfer.base.BaseReceiveScanQrActivity;
import com.valtaza.picselect.activity.BaseSelectActivity;
import com.warkiz.widget.IndicatorSeekBar;

import core.CrashContext;
import core.WifiConnectRequest;

import db.IdDatabase;

import download.StreamCopier;

import flag.FlagHolder;

import flc.ast.fragment.HomeFragment;

import global.AppGlobals;

import handler.TaskHandler;

import identifier.IdentifierTracker;

import ioutil.Closeables;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import pool.ConnectionPool;
import pool.PooledConnection;

import record.TranRecordManager;

import sdk.SdkUtils;

import strings.StringUtil;

import transfer.ReceiveTarget;

import wifi.WifiCallback;
import wifi.WifiScanner;
import wifi.WifiUtils;

import worker.Job;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch of run. It is fixed at construction.
     */
    public final int kind;
    /**
     * The argument for the chosen branch. Its runtime type must match the cast that branch
     * performs.
     */
    public Object payload;

    /**
     * Builds a kind 0 task with no payload. The null context makes the network probe throw inside
     * its own catch, so availability is reported as false.
     */
    public TaskRunner() {
        this.kind = 0;
    }

    public TaskRunner(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        StreamCopier copier;
        int len;

        switch (this.kind) {
            case 0:
                // Kind 0 probes the active network, reports its availability to a new manager,
                // then finishes the manager obtained for the global application object. The finish
                // call sits outside the try, so it runs even if the probe or the report throws.
                final Context context = (Context) this.payload;
                try {
                    TranRecordManager manager = new TranRecordManager(8, false);
                    manager.target = context;
                    boolean online = false;
                    try {
                        ConnectivityManager connectivity = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivity != null) {
                            NetworkInfo active = connectivity.getActiveNetworkInfo();
                            // No active network, or one that is not available, counts as offline.
                            online = active != null && active.isAvailable();
                        }
                    } catch (Exception ignored) {
                    }
                    manager.setNetworkAvailable(online);
                } catch (Throwable ignored) {
                }
                TranRecordManager.from(AppGlobals.get()).finish();
                return;
            case 1:
                // Kind 1 posts the crash payload directly without saving a local copy and ignores
                // the response. A JSONException while tagging the scene is logged, and the post
                // still goes ahead.
                JSONObject payload = (JSONObject) this.payload;
                final String url = "https://apmplus.volces.com/apm/collect/crash";
                CrashContext.config.prepare();
                try {
                    payload.put("upload_scene", "direct");
                } catch (JSONException e) {
                    pl.xj(e);
                }
                SdkUtils.post(url, payload.toString(), true);
                return;
            case 2:
                ((TitleBar) this.payload).addOnLayoutChangeListener((TitleBar) this.payload);
                return;
            case 3:
                // Kind 3 runs when a wifi connection attempt times out. Unless restricted, it
                // removes the network for the scan result. It then still checks whether the device
                // ended up on that BSSID and reports success or failure code 5. Finally it removes
                // this runnable from the handler so a pending copy does not fire again.
                WifiScanner.log("Connection Timed out...");
                if (!SdkUtils.isRestricted()) {
                    WifiConnectRequest request = (WifiConnectRequest) this.payload;
                    WifiUtils.removeNetwork((WifiManager) request.wifiManager, (ScanResult) request.scanResult);
                }
                WifiConnectRequest request2 = (WifiConnectRequest) this.payload;
                ScanResult scanResult = (ScanResult) request2.scanResult;
                if (WifiUtils.isConnectedTo((WifiManager) request2.wifiManager,
                        scanResult != null ? scanResult.BSSID : null)) {
                    ((WifiCallback) request2.callback).onSuccess();
                } else {
                    ((WifiCallback) request2.callback).onFailure(5);
                }
                ((TaskHandler) request2.handler).removeCallbacks(this);
                return;
            case 4:
                ((FlagHolder) this.payload).active = false;
                return;
            case 5:
                // Kind 5 is a cleanup loop for the connection pool. Each pass either evicts one
                // connection or waits. The loop returns only once the pool holds no connections,
                // after clearing cleanupRunning.
                while (true) {
                    ConnectionPool pool = (ConnectionPool) this.payload;
                    long now = System.nanoTime();
                    long waitNanos;
                    PooledConnection longest = null;
                    boolean evicted = false;
                    // Evict the longest idle connection, or work out how long to sleep
                    synchronized (pool) {
                        long longestIdle = Long.MIN_VALUE;
                        int idleCount = 0;
                        int inUseCount = 0;
                        for (PooledConnection conn : pool.connections) {
                            // A connection that still has allocations after pruning counts as in
                            // use. The others are idle candidates, and the one idle longest is
                            // remembered for eviction.
                            if (pool.pruneAndCount(conn, now) > 0) {
                                inUseCount++;
                            } else {
                                idleCount++;
                                long idleNanos = now - conn.idleAtNanos;
                                if (idleNanos > longestIdle) {
                                    longestIdle = idleNanos;
                                    longest = conn;
                                }
                            }
                        }
                        // A connection is evicted when the longest idle time reaches
                        // keepAliveNanos or more than five connections are idle. Example: with
                        // keepAliveNanos of 300 s and one connection idle for 120 s, the loop
                        // waits 180 s. With six idle connections, the longest idle one is evicted
                        // at once whatever its age.
                        if (longestIdle < pool.keepAliveNanos && idleCount <= 5) {
                            if (idleCount > 0) {
                                waitNanos = pool.keepAliveNanos - longestIdle;
                            } else if (inUseCount <= 0) {
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                            } else {
                                waitNanos = pool.keepAliveNanos;
                            }
                        } else {
                            // The connection is removed while the pool lock is held, but its
                            // socket is closed only after the lock is released.
                            pool.connections.remove(longest);
                            evicted = true;
                            // A zero wait makes the next pass start straight away.
                            waitNanos = 0L;
                        }
                    }
                    if (evicted) {
                        if (longest == null) {
                            throw new NullPointerException();
                        }
                        Socket socket = longest.socket;
                        if (socket == null) {
                            throw new NullPointerException();
                        }
                        Closeables.closeQuietly(socket);
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    try {
                        ConnectionPool pool2 = (ConnectionPool) this.payload;
                        // The wait is split into whole milliseconds and leftover nanoseconds for
                        // Object.wait. For example, 1 500 000 ns becomes 1 ms plus 500 000 ns. The
                        // wait releases the pool monitor, so a notify on the pool can wake the
                        // loop early.
                        long ms = waitNanos / 1000000L;
                        synchronized (pool2) {
                            int nanos = (int) (waitNanos - (ms * 1000000L));
                            if (ms > 0 || nanos > 0) {
                                ((Object) pool2).wait(ms, nanos);
                            }
                        }
                    } catch (InterruptedException ignored) {
                        // On interrupt, each connection with no allocations is marked to take no
                        // new streams and removed from the pool. Its socket is closed outside the
                        // lock, and the loop then carries on.
                        ConnectionPool pool3 = (ConnectionPool) this.payload;
                        pool3.getClass();
                        ArrayList dead = new ArrayList();
                        synchronized (pool3) {
                            Iterator iterator = pool3.connections.iterator();
                            while (iterator.hasNext()) {
                                PooledConnection conn2 = (PooledConnection) iterator.next();
                                if (conn2.allocations.isEmpty()) {
                                    conn2.noNewStreams = true;
                                    dead.add(conn2);
                                    iterator.remove();
                                }
                            }
                        }
                        Iterator lastIterator = dead.iterator();
                        while (lastIterator.hasNext()) {
                            Object next = lastIterator.next();
                            Socket socket2 = ((PooledConnection) next).socket;
                            if (socket2 == null) {
                                throw new NullPointerException();
                            }
                            Closeables.closeQuietly(socket2);
                        }
                    }
                }
            case 6:
                // Kind 6 resumes a copy. It seeks the source to the sink's current length so bytes
                // already copied are skipped, then copies in 8 KiB chunks.
                copier = (StreamCopier) this.payload;
                long totalReceived = -1;
                long writeOffset = 0;
                try {
                    writeOffset = copier.sink.length();
                    copier.source.seek(writeOffset);
                    // If reading a length throws before this point, totalReceived stays -1 and is
                    // passed that way to onProgress in the finally block.
                    totalReceived = copier.source.length();
                    byte[] buffer = new byte[8192];
                    while (true) {
                        len = copier.source.read(buffer);
                        int stopped = 1;
                        if (len == -1) {
                            synchronized (copier.lock) {
                                // Cancellation and thread interrupts are checked under the lock at
                                // the end of input and before each write, so a cancel between
                                // chunks stops any further bytes reaching the sink.
                                if (!Thread.currentThread().isInterrupted() && !copier.canceled) {
                                    stopped = 0;
                                }
                                if (stopped == 0) {
                                    long modified = copier.sink.length();
                                    // The sink is marked complete only when its length equals the
                                    // source's length.
                                    if (modified == copier.source.length()) {
                                        copier.sink.complete();
                                    }
                                }
                            }
                            // Progress is set to 100 whenever the source is exhausted, whether or
                            // not the sink was marked complete.
                            copier.progress = 100;
                            copier.notifyProgress(copier.progress);
                            break;
                        } else {
                            synchronized (copier.lock) {
                                if (!Thread.currentThread().isInterrupted() && !copier.canceled) {
                                    stopped = 0;
                                }
                                if (stopped != 0) {
                                    break;
                                }
                                copier.sink.write(len, buffer);
                            }
                            // Example: starting from a sink of 1000 bytes, three full chunks bring
                            // writeOffset to 25 576.
                            writeOffset += len;
                            copier.onProgress(writeOffset, totalReceived);
                        }
                    }
                } catch (Throwable t) {
                    // Failures bump the error counter instead of propagating. The finally block
                    // always closes the copier and reports the last offset.
                    copier.errorCount.incrementAndGet();
                    StreamCopier.logError(t);
                } finally {
                    copier.close();
                    copier.onProgress(writeOffset, totalReceived);
                }
                return;
            case 7:
                ((IndicatorSeekBar) this.payload).requestLayout();
                return;
            case 8:
                ((Job) this.payload).execute();
                return;
            case 9:
                ((V_2) this.payload).a();
                return;
            case 10:
                ((V_2) this.payload).a();
                return;
            case 11:
                // Ping the sender until it answers or the tries run out
                TranRecordManager manager2 = (TranRecordManager) this.payload;
                // The activity supplies the retry limit. With a limit of n, the ping runs at most
                // n + 1 times, 500 ms apart.
                int totalCount = ((BaseReceiveScanQrActivity) ((ReceiveTarget) manager2.target).activity)
                        .getMaxTryCount();
                int tryCount = 0;
                while (true) {
                    // The host is read again on every try, and an empty host falls back to a fixed
                    // address.
                    String host = (String) ((ReceiveTarget) manager2.target).host;
                    if (TextUtils.isEmpty(host)) {
                        host = "223.5.5.5";
                    }
                    // Quote the host so the shell takes it as a single argument
                    String[] cmds = {StringUtil.concat("ping -c 1 ", "'" + host.replace("'", "'\\''") + "'")};
                    // This value is written after each command and after exit, as the line
                    // terminator.
                    String line = B_2.a;
                    int code = -1;
                    Process proc = null;
                    DataOutputStream proc2 = null;
                    BufferedReader stdout = null;
                    BufferedReader stderr = null;
                    try {
                        // Commands are fed to an interactive sh through stdin and end with exit,
                        // so waitFor returns the status of the last ping. Zero means a reply
                        // arrived.
                        proc = Runtime.getRuntime().exec("sh", null, null);
                        proc2 = new DataOutputStream(proc.getOutputStream());
                        for (String cmd : cmds) {
                            if (cmd != null) {
                                proc2.write(cmd.getBytes());
                                proc2.writeBytes(line);
                                proc2.flush();
                            }
                        }
                        proc2.writeBytes("exit" + line);
                        proc2.flush();
                        code = proc.waitFor();
                        stdout = new BufferedReader(new InputStreamReader(proc.getInputStream(), "UTF-8"));
                        stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream(), "UTF-8"));
                        // Output is read only after the process exits, and it is discarded.
                        while (stdout.readLine() != null) {
                        }
                        while (stderr.readLine() != null) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // On every try the streams are closed and the process destroyed, whether
                        // or not exec succeeded.
                        if (proc2 != null) {
                            try {
                                proc2.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (stdout != null) {
                            try {
                                stdout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (stderr != null) {
                            try {
                                stderr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (proc != null) {
                            proc.destroy();
                        }
                    }
                    // code stays -1 when exec or waitFor throws, which counts as a failed ping.
                    // After the loop, the activity hides loading, opens the receive screen for the
                    // host and finishes, whether or not any ping succeeded.
                    if (code == 0 || tryCount >= totalCount) {
                        break;
                    }
                    try {
                        // An interrupted sleep skips the increment, so that try is not counted
                        // toward the limit.
                        Thread.sleep(500);
                        tryCount++;
                        String message = "tryCount = " + tryCount;
                        Log.i("fileTransfer", message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                ((BaseReceiveScanQrActivity) ((ReceiveTarget) manager2.target).activity).hideLoading();
                ((BaseReceiveScanQrActivity) ((ReceiveTarget) manager2.target).activity)
                        .goFileReceiveActivity((String) ((ReceiveTarget) manager2.target).host);
                ((BaseReceiveScanQrActivity) ((ReceiveTarget) manager2.target).activity).finish();
                return;
            case 12:
                // Kind 12 dismisses the activity's dialog and clears the reference to it, but only
                // when one is set.
                BaseReceiveScanQrActivity activity = (BaseReceiveScanQrActivity) this.payload;
                if (BaseReceiveScanQrActivity.b(activity) != null) {
                    BaseReceiveScanQrActivity.b(activity)
                            .dismiss();
                    BaseReceiveScanQrActivity.c(activity, null);
                }
                return;
            case 13:
                // Kind 13 empties the status view and six value views and resets the value views'
                // text color to black. The status view's color is left as it is.
                HomeFragment homeFragment = (HomeFragment) this.payload;
                HomeFragment.getStatusView(homeFragment)
                        .setText("");
                HomeFragment.getValueView1(homeFragment)
                        .setText("");
                HomeFragment.getValueView2(homeFragment)
                        .setText("");
                HomeFragment.getValueView3(homeFragment)
                        .setText("");
                HomeFragment.getValueView4(homeFragment)
                        .setText("");
                HomeFragment.getValueView5(homeFragment)
                        .setText("");
                HomeFragment.getValueView6(homeFragment)
                        .setText("");
                HomeFragment.getValueView1(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                HomeFragment.getValueView2(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                HomeFragment.getValueView3(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                HomeFragment.getValueView4(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                HomeFragment.getValueView5(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                HomeFragment.getValueView6(homeFragment)
                        .setTextColor(Color.parseColor("#000000"));
                return;
            case 14:
                // Kind 14 acts only when at least one of the twelve counters is positive. It
                // writes one row with the formatted oaid, vaid and aaid counts to the statistics
                // content provider and logs the inserted count or an error.
                if ((IdentifierTracker.oaidCount1 + IdentifierTracker.oaidCount2 + IdentifierTracker.oaidCount3
                        + IdentifierTracker.oaidCount4
                        + (IdentifierTracker.vaidCount1 + IdentifierTracker.vaidCount2 + IdentifierTracker.vaidCount3
                        + IdentifierTracker.vaidCount4))
                        + (IdentifierTracker.aaidCount1 + IdentifierTracker.aaidCount2 + IdentifierTracker.aaidCount3
                        + IdentifierTracker.aaidCount4) > 0) {
                    ContentValues[] contentValuesArr = {new ContentValues()};
                    contentValuesArr[0].put("oaid", IdentifierTracker.formatCounts((IdentifierTracker) this.payload,
                            IdentifierTracker.oaidCount1, IdentifierTracker.oaidCount2,
                            IdentifierTracker.oaidCount3, IdentifierTracker.oaidCount4));
                    contentValuesArr[0].put("vaid", IdentifierTracker.formatCounts((IdentifierTracker) this.payload,
                            IdentifierTracker.vaidCount1, IdentifierTracker.vaidCount2,
                            IdentifierTracker.vaidCount3, IdentifierTracker.vaidCount4));
                    contentValuesArr[0].put("aaid", IdentifierTracker.formatCounts((IdentifierTracker) this.payload,
                            IdentifierTracker.aaidCount1, IdentifierTracker.aaidCount2,
                            IdentifierTracker.aaidCount3, IdentifierTracker.aaidCount4));
                    IdDatabase database = IdentifierTracker.database;
                    database.getClass();
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        try {
                            int inserted = database.context.getContentResolver()
                                    .bulkInsert(uri, contentValuesArr);
                            Log.d("VMS_SDK_DB", "insert:" + inserted);
                        } catch (Exception ignored) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // All twelve counters are zeroed even when the insert throws, so those counts
                    // are not sent again.
                    IdentifierTracker.aaidCount2 = 0;
                    IdentifierTracker.aaidCount1 = 0;
                    IdentifierTracker.vaidCount2 = 0;
                    IdentifierTracker.vaidCount1 = 0;
                    IdentifierTracker.oaidCount2 = 0;
                    IdentifierTracker.oaidCount1 = 0;
                    IdentifierTracker.aaidCount4 = 0;
                    IdentifierTracker.aaidCount3 = 0;
                    IdentifierTracker.vaidCount4 = 0;
                    IdentifierTracker.vaidCount3 = 0;
                    IdentifierTracker.oaidCount4 = 0;
                    IdentifierTracker.oaidCount3 = 0;
                    return;
                }
                return;
            // Any other kind, including negative values or values above 14, dismisses the
            // selection screen's loading dialog.
            default:
                ((BaseSelectActivity) this.payload).dismissLoadingDialog();
                return;
        }
    }
}

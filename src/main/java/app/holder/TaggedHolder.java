/*
 * Adapts a single object held in target to many unrelated callback interfaces; each method casts
 * target to the type it needs and forwards to it, so calling a method whose cast does not match
 * the stored object throws ClassCastException. The constructors choose target by kind (header map
 * builder, set, tracker and others), from a context, from audio attribute fields, or from request
 * headers. The scanning methods work as a chain: o searches a window row by row for a
 * white-black-white pattern, while m averages two opposite runs from A, and A calls z twice. The
 * other methods relay slider, GIF export, title bar, audio sink and Wi-Fi scan events to the
 * object they hold.
 */
package app.holder;

import A.f;

import G0.o_2;
import G0.q;

import H2.i_2;

import I3.a0_2;
import I3.e;
import I3.s;
import I3.t;

import K0.h_2;

import X.K_2;
import X.m_2;

import X3.d;

import Y0.E_2;

import Z0.n_2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteStatement;
import android.media.AudioAttributes;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import c1.u;

import com.valtaza.file.transfer.FileReceiveScanQrActivity1;
import com.valtaza.imgedit.ImgEditActivity;
import com.valtaza.ve.cut.CutOperationFragment;
import com.valtaza.ve.databinding.FragmentVeCutOperationBinding;
import com.valtaza.ve.gif.ShowGifActivity;
import com.valtaza.ve.gif.VideoGifActivity;

import g1.g_2;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class TaggedHolder implements k.a_2, B2.c_2, C2.b_2, x2.a_2, E2.a_2, G2.a_2, s, h_2, Predicate, d,
        com.valtaza.apkextract.lib.model.b_2, n_2, E1.b_2 {
    /**
     * Static slot, volatile so that a write made on one thread is seen by reads on other threads.
     */
    public static volatile TaggedHolder instance;
    /**
     * Chooses the constructor branch and the branch taken in onLeftClick and onRightClick; kind 27
     * selects the scan activity there.
     */
    public int kind;
    /**
     * Cast to a different type in each method, so only the methods matching the stored object can
     * be used.
     */
    public Object target;

    public TaggedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOpView(View view) {}

    private final void ignoreView(View view) {}

    private final void skipView(View view) {}

    // Measures the black-white-black run along the line in both directions from (fromX, fromY).
    public float A(int fromX, int fromY, int toX, int toY) {
        float result = z(fromX, fromY, toX, toY);
        // Mirrors the end point through the start: fromX 10 and toX 15 give otherToX 5, so the
        // second run goes the opposite way.
        int otherToX = fromX - (toX - fromX);
        k1.b_2 image = (k1.b_2) target;
        int otherToY = 0;
        float scale;
        // If the mirror falls off the left edge, scale shrinks the line to reach x 0: fromX 10 and
        // otherToX -5 give scale 10/15 ≈ 0.67.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = image.a;
            if (otherToX >= width) {
                // Past the right edge the line is clamped to width - 1 and scale becomes the
                // fraction of the line that still fits.
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                width--;
                otherToX = width;
            } else {
                scale = 1.0F;
            }
        }
        float fromYFloat = fromY;
        // The mirrored y uses the x scale, so the line keeps its slope after clamping x.
        int candidateY = (int) (fromYFloat - (toY - fromY) * scale);
        float scaleY;
        // When y leaves the top, otherToY stays 0 and scaleY then shortens the x end so the
        // clamped end stays on the same line.
        if (candidateY < 0) {
            scaleY = fromYFloat / (fromY - candidateY);
        } else {
            int height = image.b;
            if (candidateY >= height) {
                scaleY = (float) (height - 1 - fromY) / (candidateY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = candidateY;
                scaleY = 1.0F;
            }
        }
        // Subtracts 1.0 because both runs start at the same point; a NaN from either z call makes
        // the whole result NaN, which m handles.
        return z(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
    }

    public String B() {
        // An empty id or "0" from the first source counts as missing; the stored "device_id"
        // preference is used instead, itself defaulting to "0".
        String deviceId = ((f) A.d.c.c).hf();
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            return deviceId;
        }
        return ((SharedPreferences) target).getString("device_id", "0");
    }

    @Override
    public int a(long timeUs) {
        if (timeUs < 0L) {
            return 0;
        }
        return -1;
    }

    @Override
    public void b() {}

    @Override
    public void c(G0.s listener) {
        listener.c(((WindowManager) target).getDefaultDisplay());
    }

    @Override
    public void clipLeftSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {
        CutOperationFragment fragment = (CutOperationFragment) target;
        ((FragmentVeCutOperationBinding) fragment.mDataBinding).b.setText(A.c_2.y(startTime));
        ((FragmentVeCutOperationBinding) fragment.mDataBinding).a.setText(A.c_2.y(endTime));
        fragment.mCutStartTime = startTime;
        fragment.mCutEndTime = endTime;
    }

    @Override
    public void clipRightSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {
        CutOperationFragment fragment = (CutOperationFragment) target;
        ((FragmentVeCutOperationBinding) fragment.mDataBinding).b.setText(A.c_2.y(startTime));
        ((FragmentVeCutOperationBinding) fragment.mDataBinding).a.setText(A.c_2.y(endTime));
        fragment.mCutStartTime = startTime;
        fragment.mCutEndTime = endTime;
    }

    @Override
    public t create(e call) {
        // Hands back the same stored object whatever call is given.
        return (t) target;
    }

    @Override
    public void cropFirstLeftSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    @Override
    public void cropFirstRightSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    @Override
    public void cropSecondLeftSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    @Override
    public void cropSecondRightSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    public void d(o_2 item) {}

    public void e(String name, String value) {
        // The name is normalised by q.a after trimming and the value is trimmed, so " CSeq " and
        // "CSeq" store under the same key.
        String headerName = q.a(name.trim());
        String headerValue = value.trim();
        t2.d builder = (t2.d) target;
        c1.q.b(headerName, headerValue);
        u map = (u) builder.b;
        // Keeps every value per name in a list, so repeating a header appends rather than
        // replaces.
        Collection values = (Collection) map.get(headerName);
        if (values == null) {
            values = new ArrayList<>();
            map.put(headerName, values);
        }
        values.add(headerValue);
    }

    @Override
    public long f(int index) {
        // Only index 0 passes the check, and its value is 0.
        Y0.c_2.f(index == 0);
        return 0L;
    }

    public void g(List lines) {
        for (int index = 0; index < lines.size(); index++) {
            String line = (String) lines.get(index);
            int apiLevel = E_2.a;
            // Splits at the first colon, dropping one following space: "Session: abc" gives
            // "Session" and "abc", and "a:b:c" gives "a" and "b:c"; lines with no colon are
            // skipped.
            String[] parts = line.split(":\\s?", 2);
            if (parts.length == 2) {
                e(parts[0], parts[1]);
            }
        }
    }

    @Override
    public List h(long timeUs) {
        // Times from 0 on return the whole stored list, earlier times an empty one.
        if (timeUs >= 0L) {
            return (List) target;
        }
        return Collections.EMPTY_LIST;
    }

    public void i(int value, boolean apply) {
        B0.f tracker = (B0.f) target;
        // The value reaches the tracker only when apply is true.
        if (apply) {
            tracker.a(value);
        }
    }

    /**
     * SQLite bind indexes start at 1, so index must be 1 or more.
     */
    public void j(int index, long value) {
        ((SQLiteStatement) target).bindLong(index, value);
    }

    public void k(int index, String value) {
        ((SQLiteStatement) target).bindString(index, value);
    }

    @Override
    public int l() {
        return 1;
    }

    /**
     * Measures runs both ways between the two centres and converts their length to a module size.
     */
    public float m(C1.c_2 pattern, C1.c_2 otherPattern) {
        int patternX = (int) pattern.a;
        int patternY = (int) pattern.b;
        int otherX = (int) otherPattern.a;
        int otherY = (int) otherPattern.b;
        float forward = A(patternX, patternY, otherX, otherY);
        float backward = A((int) otherPattern.a, otherY, (int) pattern.a, patternY);
        // When one direction hits no full run its NaN is ignored and the other run alone is
        // divided by 7; otherwise the sum is divided by 14, e.g. 21 and 35 give 56/14 = 4.
        if (Float.isNaN(forward)) {
            return backward / 7.0F;
        }
        if (Float.isNaN(backward)) {
            return forward / 7.0F;
        }
        return (forward + backward) / 14.0F;
    }

    /**
     * Synchronized so that callers on this holder take turns modifying the set.
     */
    public synchronized void n(a0_2 route) {
        ((LinkedHashSet) target).remove(route);
    }

    public C1.a_2 o(float moduleSize, float allowanceFactor, int estimateX, int estimateY) throws g_2 {
        // The window reaches allowance pixels either side of the estimate, clamped to the image:
        // size 4 and factor 4 give allowance 16, so estimateX 10 spans columns 0 to 26.
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estimateX - allowance);
        k1.b_2 image = (k1.b_2) target;
        int width = Math.min(image.a - 1, estimateX + allowance) - left;
        float minSize = 3.0F * moduleSize;
        // A window narrower or shorter than three module sizes cannot hold the pattern, so the
        // shared g_2.c exception is thrown.
        if (width < minSize) {
            throw g_2.c;
        }
        int top = Math.max(0, estimateY - allowance);
        int height = Math.min(image.b - 1, estimateY + allowance) - top;
        if (height < minSize) {
            throw g_2.c;
        }
        C1.b_2 finder = new C1.b_2((k1.b_2) target, left, top, width, height, moduleSize);
        int finderWidth = finder.e;
        int startX = finder.c;
        int maxX = finderWidth + startX;
        int finderHeight = finder.f;
        int middleY = finderHeight / 2 + finder.d;
        int[] stateCount = new int[3];
        for (int rowIndex = 0; rowIndex < finderHeight; rowIndex++) {
            // Scan rows alternating below and above the middle
            int row = ((rowIndex & 1) == 0 ? (rowIndex + 1) / 2 : -((rowIndex + 1) / 2)) + middleY;
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int column = startX;
            k1.b_2 finderImage;
            while (true) {
                // Leading white pixels are skipped, so each count begins on a black pixel and
                // stateCount[0] stays 0 for the first candidate.
                finderImage = finder.a;
                if (column >= maxX || finderImage.b(column, row)) {
                    break;
                }
                column++;
            }
            // State 0 counts white before, state 1 the black run and state 2 the white after; a
            // black pixel in state 0 moves straight to state 1.
            int currentState = 0;
            for (; column < maxX; column++) {
                if (finderImage.b(column, row)) {
                    if (currentState == 1) {
                        stateCount[1]++;
                    } else if (currentState == 2) {
                        // A black pixel after the trailing white ends a candidate; if the finder
                        // accepts the counts and confirms a centre, it is returned at once.
                        if (finder.a(stateCount)) {
                            C1.a_2 confirmed = finder.b(row, column, stateCount);
                            if (confirmed != null) {
                                return confirmed;
                            }
                        }
                        // Otherwise the trailing white becomes the leading white of the next
                        // candidate and the new black run starts at 1.
                        stateCount[0] = stateCount[2];
                        stateCount[1] = 1;
                        stateCount[2] = 0;
                        currentState = 1;
                    } else {
                        currentState++;
                        stateCount[currentState]++;
                    }
                } else {
                    if (currentState == 1) {
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
            }
            // A candidate still open at the row end is checked with maxX as its end column.
            if (finder.a(stateCount)) {
                C1.a_2 confirmed = finder.b(row, maxX, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }
        // Without a confirmed centre, the first entry in the finder's b list is returned, and an
        // empty list throws g_2.c.
        ArrayList possibleCenters = finder.b;
        if (possibleCenters.isEmpty()) {
            throw g_2.c;
        }
        return (C1.a_2) possibleCenters.get(0);
    }

    @Override
    public void onFailure() {
        VideoGifActivity activity = (VideoGifActivity) target;
        // Reports failure with no exception and a message taken from a string resource.
        activity.onEditFailure(null, activity.getString(2131887075));
    }

    @Override
    public void onLeftClick(View view) {
        // Kind 27 sends back to the scan activity; any other kind treats target as the image
        // editor.
        switch (kind) {
            case 27:
                ((FileReceiveScanQrActivity1) target).onBackPressed();
                return;
            default:
                ((ImgEditActivity) target).onBackPressed();
                return;
        }
    }

    @Override
    public void onProgress(int progress) {
        ((VideoGifActivity) target).onEditProgress(progress);
    }

    @Override
    public void onRightClick(View view) {
        // Kind 27 ignores the right button; any other kind saves in the image editor.
        switch (kind) {
            case 27:
                break;
            default:
                ((ImgEditActivity) target).save();
                break;
        }
    }

    @Override
    public void onSuccess(String path) {
        VideoGifActivity activity = (VideoGifActivity) target;
        activity.dismissDialog();
        // When a result was requested, the GIF screen opens for a result with request code 1 and
        // this activity stays; otherwise it opens plainly and this activity finishes.
        if (activity.hasReqRet) {
            ShowGifActivity.startForRet(activity, path, 1);
            return;
        }
        ShowGifActivity.start(activity, path);
        activity.finish();
    }

    @Override
    public void onTitleClick(View view) {
        int currentKind = this.kind;
    }

    public a0.f p() {
        return (a0.f) target;
    }

    public UUID q() {
        return V.h_2.a;
    }

    public int r() {
        return 1;
    }

    public void s(Exception error) {
        // The error is always logged; it reaches listeners only when the dispatcher has a handler,
        // and then on that handler's thread.
        Y0.c_2.p("MediaCodecAudioRenderer", "Audio sink error", error);
        X.q dispatcher = ((K_2) target).H0;
        Handler handler = dispatcher.a;
        if (handler != null) {
            handler.post(new m_2(dispatcher, error, 1));
        }
    }

    @Override
    public void splitFirstSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    @Override
    public void splitSecondSliderChange(long position, long startTime, long endTime, long lowerBound, long upperBound) {}

    @Override
    public boolean test(Object item) {
        // Compares by calling equals on item, so a null item throws NullPointerException.
        return item.equals((Enum) target);
    }

    public void u(float scaleFactor, float focusX, float focusY) {
        T.n_2 attacher = (T.n_2) target;
        // Zooming in applies only while d() is below e, while zooming out always applies: with d()
        // 3 and e 3, factor 1.2 is ignored but 0.8 is applied.
        if (!(attacher.d() < attacher.e) && !(scaleFactor < 1.0F)) {
            return;
        }
        attacher.m.postScale(scaleFactor, scaleFactor, focusX, focusY);
        // a() is called after each applied scale to process the updated matrix.
        attacher.a();
    }

    public void v() {
        i_2.b("GOT SCAN RESULTS");
        i_2 wifi = (i_2) target;
        // Stops receiving scan broadcasts before reading the results.
        H2.b_2.unregisterReceiver(wifi.c, wifi.i);
        Iterable scanResults = wifi.a.getScanResults();
        String ssid = wifi.j;
        // The first result with an exactly equal SSID is kept in l, or null if none matches; a
        // null SSID leaves the earlier l untouched.
        if (ssid != null) {
            Iterator iterator = scanResults.iterator();
            while (true) {
                ScanResult result;
                if (iterator.hasNext()) {
                    result = (ScanResult) iterator.next();
                    if (!Objects.equals(result.SSID, ssid)) {
                        continue;
                    }
                } else {
                    result = null;
                }
                wifi.l = result;
                break;
            }
        }
        ScanResult scanResult = wifi.l;
        H2.h_2 callback = wifi.q;
        // Fails with code 8 when no result, no password, or the connect call returns false.
        if (scanResult != null) {
            String password = wifi.k;
            if (password != null) {
                F0.q handler = wifi.e;
                String targetSsid = wifi.j;
                if (H2.b_2.b(wifi.c, wifi.a, wifi.b, handler, scanResult, password, callback, targetSsid)) {
                    ScanResult connectingResult = wifi.l;
                    J2.c_2 receiver = wifi.g;
                    // The receiver is given the chosen result and then registered for supplicant
                    // and Wi-Fi state changes.
                    receiver.b = connectingResult;
                    IntentFilter filter = new IntentFilter("android.net.wifi.supplicant.STATE_CHANGE");
                    Context context = wifi.c;
                    H2.b_2.registerReceiver(context, receiver, filter);
                    H2.b_2.registerReceiver(context, receiver, new IntentFilter("android.net.wifi.STATE_CHANGE"));
                    ScanResult timeoutResult = wifi.l;
                    long timeout = wifi.d;
                    A.e timeoutHandler = wifi.h;
                    B.a_2 timeoutTask = (B.a_2) timeoutHandler.e;
                    F0.q timeoutPoster = (F0.q) timeoutHandler.b;
                    // The timeout holder's d gets the current result; then the same task is passed
                    // to the poster's M and to J, the latter with wifi.d.
                    timeoutPoster.M(timeoutTask);
                    timeoutHandler.d = timeoutResult;
                    timeoutPoster.J(timeoutTask, timeout);
                    return;
                }
                callback.a(8);
                return;
            }
        }
        callback.a(8);
    }

    public void y(o_2 item) {}

    // Walks the line with Bresenham's algorithm and returns the length of the black-white-black run.
    public float z(int fromX, int fromY, int toX, int toY) {
        int steep;
        // The line is steep when it moves more in y than in x; the longer axis becomes the primary
        // one stepped each iteration.
        if (Math.abs(toY - fromY) > Math.abs(toX - fromX)) {
            steep = 1;
        } else {
            steep = 0;
        }
        int primaryEnd;
        int primaryStart;
        if (steep != 0) {
            primaryStart = fromY;
            primaryEnd = toY;
        } else {
            // When not steep, x becomes primary and fromX and toX are reused to hold the y
            // coordinates as the secondary axis.
            primaryStart = fromX;
            fromX = fromY;
            primaryEnd = toX;
            toX = toY;
        }
        int deltaPrimary = Math.abs(primaryEnd - primaryStart);
        int secondaryDelta = toX - fromX;
        int deltaSecondary = Math.abs(secondaryDelta);
        // Error starts at minus half the primary length, so the secondary step lands near
        // mid-pixel.
        int error = -deltaPrimary / 2;
        int secondaryStep = -1;
        int primaryStep;
        if (primaryStart < primaryEnd) {
            primaryStep = 1;
        } else {
            primaryStep = -1;
        }
        if (fromX < toX) {
            secondaryStep = 1;
        }
        // The limit is one past the end, so the end point itself is visited.
        int primaryLimit = primaryEnd + primaryStep;
        int primary = primaryStart;
        int secondary = fromX;
        int state = 0;
        double sqrt;
        while (true) {
            if (primary != primaryLimit) {
                int realX = steep != 0 ? secondary : primary;
                int realY = steep != 0 ? primary : secondary;
                boolean expectBlack;
                // The state counts colour changes: 0 waits for white, 1 for black, 2 for white
                // again, which ends the run.
                if (state == 1) {
                    expectBlack = true;
                } else {
                    expectBlack = false;
                }
                // Example: along a row black 0 to 2, white 3 to 5, black 6 to 8, white 9, states
                // change at 3 and 6 and the run ends at 9, returning 9.
                if (expectBlack == ((k1.b_2) target).b(realX, realY)) {
                    if (state == 2) {
                        int diffPrimary = primary - primaryStart;
                        int diffSecondary = secondary - fromX;
                        sqrt = Math.sqrt(diffSecondary * diffSecondary + diffPrimary * diffPrimary);
                        break;
                    }
                    state++;
                }
                error += deltaSecondary;
                // While the error stays at or below zero only the primary coordinate advances;
                // otherwise the secondary moves one step too.
                if (error <= 0) {
                    primary += primaryStep;
                    continue;
                }
                // Once the secondary coordinate has reached its end, the walk stops even if
                // primary steps remain.
                if (secondary != toX) {
                    secondary += secondaryStep;
                    error -= deltaPrimary;
                    primary += primaryStep;
                    continue;
                }
            }
            // A line that ends inside the second black run returns its full length to the limit;
            // ending in any earlier state gives NaN.
            if (state != 2) {
                return Float.NaN;
            }
            int diffPrimary = primaryLimit - primaryStart;
            sqrt = Math.sqrt(secondaryDelta * secondaryDelta + diffPrimary * diffPrimary);
            break;
        }
        return (float) sqrt;
    }

    public TaggedHolder(String value, HashMap map) {
        // Kind is fixed at 20 and target holds the string.
        kind = 20;
        target = value;
    }

    public TaggedHolder(Context context) {
        kind = 0;
        // Kind 0 with the context wrapped in a new ContextHolder.
        target = new ContextHolder(context);
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kind 8 leaves target null; 9 builds the header map that e fills; 16 the set for n; 19
        // the tracker for i; unlisted kinds get an E0.d.
        switch (kind) {
            case 8:
                return;
            case 9:
                target = new t2.d(23);
                return;
            case 13:
                target = new L3.i_2();
                return;
            case 16:
                target = new LinkedHashSet<>();
                return;
            case 19:
                target = new B0.f();
                return;
            default:
                target = new E0.d(5, 1.0F, false);
                return;
        }
    }

    public TaggedHolder(X.f attributes) {
        this.kind = 21;
        // Content type, flags and usage are always set; the later fields are added only on API 29
        // and 32 or newer, through separate helper classes.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(attributes.a).setFlags(attributes.b)
                .setUsage(attributes.c);
        int apiLevel = E_2.a;
        if (apiLevel >= 29) {
            X.d.a(builder, attributes.d);
        }
        if (apiLevel >= 32) {
            X.e.a(builder, attributes.e);
        }
        target = builder.build();
    }

    public TaggedHolder(String userAgent, String sessionId, int cSeq) {
        // Kind 9 supplies the header builder; the sequence number is stored in decimal, and
        // Session only when a session id is given.
        this(9);
        e("User-Agent", userAgent);
        e("CSeq", String.valueOf(cSeq));
        if (sessionId != null) {
            e("Session", sessionId);
        }
    }
}

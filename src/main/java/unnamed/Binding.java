package unnamed;

import android.media.MediaCodec;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.functions.Function0;

/**
 * A holder used in several roles. Media engine: the player holder of a dispatch and the
 * encryption pattern of a CryptoInfo. Online AI (by kind): 2 the answer cache (entries, clock),
 * 3 the rate limit (at most 6 requests a minute), 24 the callback of one request, which stores
 * its TransportResponse in ref and opens latch.
 */
public final class Binding implements Callback {
    public Object holder;
    public Object cryptoInfo;
    public Object pattern;
    // As a renderer's format holder: the format last read.
    public Object format;
    public int kind;
    public EntryMap entries;
    public Function0<Object> clock;
    public ArrayDeque<Long> requestTimes;
    public CountDownLatch latch;
    public AtomicReference ref;

    /** Holds a platform CryptoInfo with an empty pattern that readers set before each use. */
    public Binding(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public Binding(int kind, boolean flag) {
        this.kind = kind;
    }

    public Binding(int kind) {
        this.kind = kind;
        this.clock = System::currentTimeMillis;
        if (kind == 2) {
            this.entries = new EntryMap();
        } else {
            this.requestTimes = new ArrayDeque<>();
        }
    }

    public Binding(CountDownLatch latch, AtomicReference ref, int kind, boolean flag) {
        this.kind = kind;
        this.latch = latch;
        this.ref = ref;
    }

    public void clear() {
        this.format = null;
    }

    /** Takes one request from the last minute's allowance; false when 6 were already made. */
    public synchronized boolean tryAcquire() {
        long now = (Long) clock.invoke();
        while (!requestTimes.isEmpty() && now - requestTimes.peekFirst() >= 60_000L) {
            requestTimes.pollFirst();
        }
        if (requestTimes.size() >= 6) {
            return false;
        }
        requestTimes.addLast(now);
        return true;
    }

    public synchronized void store(String key, AiSuccess result) {
        entries.put(key, new Entry((Long) clock.invoke(), result));
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        latch.countDown();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            String body = response.body != null ? response.body.string() : null;
            ref.set(new TransportResponse(response.code, body, false));
        } catch (IOException e) {
            ref.set(new TransportResponse(0, null, true));
        } finally {
            try {
                response.close();
            } catch (IOException ignored) {
            }
            latch.countDown();
        }
    }
}

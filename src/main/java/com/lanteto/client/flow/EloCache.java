/*
 * Caches ranked payloads per UUID in a shared static map. Each holder keeps the last payload, its
 * store time, and any pending fetch. request starts a FlowPvpRankedClient fetch only when no fetch
 * is pending and no payload is younger than the TTL. peekFresh only reads, so readers peek and
 * call request separately. Completion writes the result and timestamp under the holder's lock.
 */
package com.lanteto.client.flow;

import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Cache of ranked payloads keyed by UUID with a short TTL.
 */
@Environment(EnvType.CLIENT)
public final class EloCache {
    /**
     * An entry is fresh up to and including 60 000 ms of age, matching the <= test in request.
     */
    private static final long TTL_MS = 60_000L;
    private static final ConcurrentHashMap<UUID, Holder> ENTRIES = new ConcurrentHashMap<>();

    @Environment(EnvType.CLIENT)
    private static final class Holder {
        volatile RankedPayload payload;
        volatile long storedAtMs;
        volatile CompletableFuture<?> inFlight;
    }

    private EloCache() {}

    /** Returns a fresh payload if present (any ladder view), without triggering a fetch. */
    public static Optional<RankedPayload> peekFresh(UUID uuid) {
        Holder h = ENTRIES.get(uuid);
        if (h == null) {
            return Optional.empty();
        }
        // The lock reads the payload and timestamp as a consistent pair against the completion
        // callback.
        synchronized (h) {
            if (h.payload == null) {
                return Optional.empty();
            }
            if (System.currentTimeMillis() - h.storedAtMs > TTL_MS) {
                return Optional.empty();
            }
            return Optional.of(h.payload);
        }
    }

    /**
     * Fetches still pending complete into their removed holders, and nothing reads those holders
     * afterward.
     */
    public static void clearAll() {
        ENTRIES.clear();
    }

    /** Start an async fetch if cache missing/stale and not already loading. */
    public static void request(UUID uuid) {
        // computeIfAbsent yields one holder per UUID, so concurrent callers lock the same object.
        Holder h = ENTRIES.computeIfAbsent(uuid, k -> new Holder());
        synchronized (h) {
            long now = System.currentTimeMillis();
            // A pending fetch blocks duplicates even when a stale payload exists.
            if (h.inFlight != null && !h.inFlight.isDone()) {
                return;
            }
            // A null payload is never fresh, so after a failed or empty fetch the next request
            // fetches again.
            if (h.payload != null && now - h.storedAtMs <= TTL_MS) {
                return;
            }
            CompletableFuture<Optional<RankedPayload>> fut = FlowPvpRankedClient.fetchRanked(uuid);
            h.inFlight = fut;
            // inFlight is set before the callback is attached. If the future is already done, the
            // callback runs on this thread, and the reentrant lock lets it proceed.
            fut.whenComplete((opt, err) -> {
                synchronized (h) {
                    h.inFlight = null;
                    // An exception leaves opt null, which stores null just like an empty result.
                    h.payload = opt != null ? opt.orElse(null) : null;
                    h.storedAtMs = System.currentTimeMillis();
                }
            });
        }
    }
}

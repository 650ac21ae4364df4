// Stand-in for the host framework's JS VM interface (com.konylabs, served by no registry): it
// keeps the persistent references only.
package com.konylabs.vmintf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class KonyJSVM {

    /** Persistent handle to the JS object it keeps alive. */
    public static final Map<Long, Long> persistents = new ConcurrentHashMap<>();

    private static final AtomicLong lastHandle = new AtomicLong();

    /** Keeps a reference to the JS object and returns the handle of it. */
    public static long createPersistent(long jsObject) {
        long handle = lastHandle.incrementAndGet();
        persistents.put(handle, jsObject);
        return handle;
    }
}

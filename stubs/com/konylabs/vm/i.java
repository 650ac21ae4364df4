// Stand-in for the host framework's task that releases a persistent JS reference (com.konylabs,
// served by no registry).
package com.konylabs.vm;

import com.konylabs.vmintf.KonyJSVM;

public final class i implements Runnable {

    private final long handle;

    public i(long handle) {
        this.handle = handle;
    }

    @Override
    public void run() {
        KonyJSVM.persistents.remove(handle);
    }
}

// Stand-in for the host framework's nil value (com.konylabs, served by no registry).
package com.konylabs.vm;

public final class LuaNil {

    public static final LuaNil nil = new LuaNil();

    private LuaNil() {
    }
}

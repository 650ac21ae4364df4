// Stand-in for the host framework's base of objects handed to JS (com.konylabs, served by no
// registry).
package com.konylabs.js.api;

public class KonyJSObject {

    /** Handle of the JS object's persistent reference, or 0. */
    protected long aA;
}

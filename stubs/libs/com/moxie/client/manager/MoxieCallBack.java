// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.manager;

/**
 * Receives the outcome of MoxieSDK.start on the main thread.
 */
public abstract class MoxieCallBack {

    /**
     * @return true when the callback has handled the outcome
     */
    public abstract boolean callback(MoxieContext context, MoxieCallBackData data);
}

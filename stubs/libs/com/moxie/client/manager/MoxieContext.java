// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.manager;

/**
 * Handle on the SDK's import page, given to the callback.
 */
public class MoxieContext {

    MoxieContext() {
    }

    /**
     * Closes the import page. No import service is reachable here, so no page was opened and
     * there is nothing to close.
     */
    public void finish() {
    }
}

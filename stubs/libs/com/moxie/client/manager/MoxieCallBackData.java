// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.manager;

/**
 * Outcome of an import: the task type (the requested function) and a code (1 done, 2 in
 * progress, 0 not done, negative failures).
 */
public class MoxieCallBackData {
    private final String taskType;
    private final int code;
    private final boolean loginDone;

    MoxieCallBackData(String taskType, int code, boolean loginDone) {
        this.taskType = taskType;
        this.code = code;
        this.loginDone = loginDone;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    /** Whether the user logged in to the data source. */
    public boolean isLoginDone() {
        return loginDone;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{taskType='" + taskType + "', code=" + code
                + ", loginDone=" + loginDone + "}";
    }
}

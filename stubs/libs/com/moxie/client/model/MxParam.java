// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.model;

/**
 * One import request: whose data (user id), which kind (function: "bank", "security", "carrier",
 * "fund" ...), the app's key and the page's colours.
 */
public class MxParam {
    private String userId;
    private String apiKey;
    private String themeColor;
    private String function;
    private TitleParams titleParams;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Colour of the import page, such as "#1eb5f7". */
    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setTitleParams(TitleParams titleParams) {
        this.titleParams = titleParams;
    }
}

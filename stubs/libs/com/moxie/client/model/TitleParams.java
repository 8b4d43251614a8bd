// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.model;

/**
 * Look of the title bar of the SDK's import page.
 */
public class TitleParams {
    private final int backgroundColor;
    private final int titleColor;
    private final boolean immersedEnable;

    private TitleParams(Builder builder) {
        backgroundColor = builder.backgroundColor;
        titleColor = builder.titleColor;
        immersedEnable = builder.immersedEnable;
    }

    public static class Builder {
        private int backgroundColor;
        private int titleColor;
        private boolean immersedEnable;

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        /** Whether the title bar extends under the status bar. */
        public Builder immersedEnable(boolean enable) {
            immersedEnable = enable;
            return this;
        }

        public TitleParams build() {
            return new TitleParams(this);
        }
    }
}

// Stand-in for the ad SDK's debugger settings (the ad SDK is not served by any registry here).
package com.anythink.core.api;

public class ATDebuggerConfig {
    private final int networkFirmId;

    private ATDebuggerConfig(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    @Override
    public String toString() {
        return "ATDebuggerConfig{networkFirmId=" + networkFirmId + "}";
    }

    public static class Builder {
        private final int networkFirmId;

        /** The network whose ads the debugger is to test. */
        public Builder(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public ATDebuggerConfig build() {
            return new ATDebuggerConfig(networkFirmId);
        }
    }
}

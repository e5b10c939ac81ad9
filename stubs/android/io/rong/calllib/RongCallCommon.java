// Stand-in for the RongCloud call SDK's RongCallCommon: the call enums.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason {
        HANGUP(1), REMOTE_HANGUP(2), BUSY_LINE(3), REMOTE_REJECT(4);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallErrorCode {
        /** A call is already running. */
        BUSY
    }
}

// Stand-in for the AtKit SDK (com.media.atkit, not served by any registry): the members this app calls.
package com.media.atkit.enums;

/** The stop reasons the cloud reports; anything else is UNKNOWN. */
public enum StopReasonType {
    API_ERROR, CONNECT_FAIL, CONNECT_TIMEOUT, DATA_FORMAT_ERROR, FIRST_FRAME_TIMEOUT, GAME_ERROR, HEARTBEAT,
    INSTANCE_ERROR, INSUFFICIENT_BALANCE, NO_OPERATION, PEER_REJECT, SIGNAL_CONNECT_FAIL, TIME_LIMIT,
    TOKEN_INVALID, WAIT_END, UNKNOWN;

    /** Matches the name, ignoring case. */
    public static StopReasonType fromString(String reason) {
        for (StopReasonType t : values()) {
            if (t.name().equalsIgnoreCase(reason)) return t;
        }
        return UNKNOWN;
    }
}

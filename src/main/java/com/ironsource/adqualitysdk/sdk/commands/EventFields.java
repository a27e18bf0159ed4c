package com.ironsource.adqualitysdk.sdk.commands;

/**
 * Event field written by TimeSyncRecord. Its value is not in this tree; it is the constant's
 * name in lower case.
 */
final class EventFields {
    static final String ADJUSTED_TIME = "adjusted_time";

    private EventFields() {
    }
}

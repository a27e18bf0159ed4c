package com.ironsource.adqualitysdk.sdk.commands;

/**
 * The last touch the overlay saw (OverlayManager.getState): its position in the overlay and the
 * event's down and event times; all -1 before any touch. TouchEventTask writes it.
 */
public final class ViewState {
    public final int x;
    public final int y;
    public final long downTime;
    public final long eventTime;

    public ViewState(int x, int y, long downTime, long eventTime) {
        this.x = x;
        this.y = y;
        this.downTime = downTime;
        this.eventTime = eventTime;
    }
}

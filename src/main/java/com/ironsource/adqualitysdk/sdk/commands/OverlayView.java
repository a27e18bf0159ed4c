package com.ironsource.adqualitysdk.sdk.commands;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The overlay OverlayManager lays over a window: it hands every touch that reaches it to its
 * manager and declines it, so the touch goes on to the views beneath (as a declined down, the
 * rest of that gesture goes to them too).
 */
final class OverlayView extends RelativeLayout {
    private final OverlayManager manager;

    OverlayView(OverlayManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        OverlayManager.dispatchMotion(manager, event);
        return false;
    }
}

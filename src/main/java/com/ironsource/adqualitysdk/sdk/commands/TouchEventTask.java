package com.ironsource.adqualitysdk.sdk.commands;

import android.view.MotionEvent;

/** Records a copied touch as the overlay manager's state, then recycles the copy. */
final class TouchEventTask extends Task2 {
    private final OverlayManager manager;
    private final MotionEvent event;

    TouchEventTask(OverlayManager manager, MotionEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        OverlayManager.setStateOf(manager, new ViewState((int) event.getX(), (int) event.getY(),
                event.getDownTime(), event.getEventTime()));
        event.recycle();
    }
}

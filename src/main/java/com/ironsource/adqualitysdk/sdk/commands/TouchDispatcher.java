package com.ironsource.adqualitysdk.sdk.commands;

import android.view.MotionEvent;
import android.view.View;

/** A view's touch listener that hands each touch, with itself, to a {@link TouchListener}. */
public final class TouchDispatcher implements View.OnTouchListener {
    private final TouchListener listener;

    TouchDispatcher(TouchListener listener) {
        this.listener = listener;
    }

    /** Whether it returns true (touch consumed) is the listener's answer. */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return listener.onTouch(this, view, motionEvent);
    }

    public interface TouchListener {
        boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent);
    }
}

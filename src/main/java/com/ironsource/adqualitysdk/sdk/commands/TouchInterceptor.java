package com.ironsource.adqualitysdk.sdk.commands;

import android.view.View;

/** Installs a {@link TouchDispatcher.TouchListener} as a view's touch listener. */
final class TouchInterceptor {
    private TouchInterceptor() {
    }

    static void setListener(View view, TouchDispatcher.TouchListener listener) {
        view.setOnTouchListener(new TouchDispatcher(listener));
    }
}

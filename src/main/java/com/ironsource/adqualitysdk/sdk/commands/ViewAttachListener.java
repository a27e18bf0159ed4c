package com.ironsource.adqualitysdk.sdk.commands;

import android.view.View;

/** Told by {@link TouchHelper} when a window root view is attached or detached. */
interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}

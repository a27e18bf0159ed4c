/*
 * Main-thread task that adds an overlay, sized to match its parent, to a view group and registers
 * the layout listener on it.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AddOverlayTask extends Task2 {

    private View.OnLayoutChangeListener listener;
    private RelativeLayout overlay;
    private ViewGroup group;

    public AddOverlayTask(ViewGroup viewGroup, RelativeLayout relativeLayout, View.OnLayoutChangeListener layoutChangeListener) {
        group = viewGroup;
        overlay = relativeLayout;
        listener = layoutChangeListener;
    }

    @Override
    public final void run() {
        group.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing first stops the listener from being registered twice if this task runs again
        // for the same group.
        group.removeOnLayoutChangeListener(listener);
        group.addOnLayoutChangeListener(listener);
    }

}

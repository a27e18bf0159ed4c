/*
 * Task2 that holds one Activity and, when run, passes it to ActivityHelper.handle.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;

final class ActivityTask extends Task2 {
    private Activity activity;

    public ActivityTask(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityHelper.handle(this.activity);
    }
}

package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

/** Finds the activity a view group belongs to. */
final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * The activity behind the group's context or, when that is not one (a window root's context
     * can be a window context), behind the first of its descendants' contexts that is; else null.
     */
    static Activity getActivity(ViewGroup group) {
        Activity activity = activityOf(group.getContext());
        for (int i = 0; activity == null && i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            activity = child instanceof ViewGroup ? getActivity((ViewGroup) child) : activityOf(child.getContext());
        }
        return activity;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

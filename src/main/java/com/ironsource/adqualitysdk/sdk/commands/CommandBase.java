package com.ironsource.adqualitysdk.sdk.commands;

import java.util.List;

/** Base of the script engine's command objects. */
public abstract class CommandBase {
    /** The argument at index, as the given type (ClassCastException if it is another type). */
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }
}

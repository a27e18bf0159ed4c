package com.ironsource.adqualitysdk.sdk.commands;

/** The script engine's context handed to a {@link Command}; no caller here reads it. */
public interface CommandContext {
}

package com.ironsource.adqualitysdk.sdk.commands;

import java.util.List;

/** A command object of the SDK's script engine: runs a named command with its arguments. */
public interface Command {
    Object execute(String command, List<Object> args, CommandContext context);
}

package com.ironsource.adqualitysdk.sdk.commands;

/**
 * JSON keys of a command object's fields (CommandHandler.toJson; JsonUtils drops {@link #KEY}).
 * Their values are not in this tree; each is its constant's name in lower case.
 */
final class JsonKeys {
    static final String NAME = "name";
    static final String ALIAS = "alias";
    static final String KEY = "key";
    static final String SCHEME = "scheme";
    static final String TITLE = "title";
    static final String ORIGIN = "origin";
    static final String HOST = "host";
    static final String QUERY = "query";
    static final String PATH = "path";

    private JsonKeys() {
    }
}

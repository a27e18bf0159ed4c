package com.ironsource.adqualitysdk.sdk.commands;

/**
 * WebViewBridge's name for the {@link BlockCipher} helper: the same lock and state fields
 * (inherited statics) and the same two steps under other names.
 */
final class ActivityComponent extends BlockCipher {
    private ActivityComponent() {
    }

    static void processKey(int[] keys) {
        prepareKeys(keys);
    }

    static int roundFunction(int word) {
        return round(word);
    }
}

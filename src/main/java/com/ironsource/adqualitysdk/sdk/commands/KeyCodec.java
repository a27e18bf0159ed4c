package com.ironsource.adqualitysdk.sdk.commands;

/** Holder of the key builder BackgroundStorage derives its timestamp keys with. */
final class KeyCodec {
    private KeyCodec() {
    }

    static final class Encoder {
        private Encoder() {
        }

        /** A builder holding the key, for the suffix to be appended to. */
        static StringBuilder encode(String key) {
            return new StringBuilder().append(key);
        }
    }
}

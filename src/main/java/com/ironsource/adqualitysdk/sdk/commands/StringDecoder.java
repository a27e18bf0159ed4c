package com.ironsource.adqualitysdk.sdk.commands;

/**
 * Shared state and first step of CryptoUtils' string decoder, whose second step XORs every char
 * from the fifth on with one of the first four.
 *
 * <p>What the first step did with the key and the length is not in this tree. It hands back the
 * encoded chars as they are, so nothing is decoded; the encoded strings were emptied, so the
 * caller's {@code new String(chars, 4, chars.length - 4)} then fails.
 */
final class StringDecoder {
    static final Object lock = new Object();
    static int index;
    static int offset;

    private StringDecoder() {
    }

    static char[] decodeChars(long key, char[] data, int length) {
        return data.clone();
    }
}

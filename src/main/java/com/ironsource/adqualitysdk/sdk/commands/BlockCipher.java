package com.ironsource.adqualitysdk.sdk.commands;

/**
 * The shared state and steps of the 16-round Feistel string cipher (BackgroundStorage's decode;
 * WebViewBridge reaches the same helper as {@link ActivityComponent}). Callers hold {@link #lock}
 * while they use index, left and right.
 *
 * <p>The round function reads four 256-word substitution tables. Those tables belong to the
 * cipher's key material and are not in this tree, so they are empty here and any decode that
 * reaches a round fails with ArrayIndexOutOfBoundsException: no string is decoded.
 */
class BlockCipher {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    private static final int[] box0 = {};
    private static final int[] box1 = {};
    private static final int[] box2 = {};
    private static final int[] box3 = {};

    BlockCipher() {
    }

    /**
     * Reverses the key schedule in place. Callers reverse it before a block, so the rounds walk
     * the keys from the end (the decrypting direction), and again after, to restore it.
     */
    static void prepareKeys(int[] keys) {
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int key = keys[i];
            keys[i] = keys[j];
            keys[j] = key;
        }
    }

    /** The round function F: the word's four bytes looked up in the substitution tables. */
    static int round(int word) {
        return ((box0[word >>> 24] + box1[(word >>> 16) & 0xff]) ^ box2[(word >>> 8) & 0xff])
                + box3[word & 0xff];
    }
}

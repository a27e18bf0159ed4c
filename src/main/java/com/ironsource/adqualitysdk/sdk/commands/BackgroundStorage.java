/*
 * Key-value store that hands reads and writes to a DataStorage and adds asynchronous variants that
 * run on one shared background thread. Async methods post work to a lazily created worker Handler.
 * When that work finishes, results or completion callbacks are posted back through
 * MainThreadPoster. saveWithTimestamp writes a value plus a second entry holding the current time
 * in milliseconds. Constant strings, such as the worker thread's name, are kept as int arrays and
 * turned back into text by decode using the static keySchedule.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.measurement.x1_2;

import java.util.HashMap;

public class BackgroundStorage {
    private static int counter = 1;
    private static int tempIndex;
    /**
     * Single Handler shared by all instances; it is null until getWorkerHandler first runs, and it
     * is guarded by the class lock.
     */
    private static Handler workerHandler;
    /**
     * Eighteen 32-bit subkeys filled by the static initializer; decode only uses them through a
     * clone.
     */
    private static int[] keySchedule;
    /**
     * Backing store that performs every synchronous get, put, remove, count and prefix query made
     * by this class.
     */
    private DataStorage storage;

    public interface ResultCallback {
        void onResult(String str);
    }

    /**
     * Derives the key under which saveWithTimestamp stores the write time: the input is encoded by
     * KeyCodec.Encoder and combined with a decoded constant through x1_2.t.
     */
    private static String decryptString(String encrypted) {
        String t = x1_2.t(KeyCodec.Encoder.encode(encrypted),
                decode(new int[]{-1234865074, 107024554, 1258943928, 545923230, 1434700833, 1792269569},
                        11 - TextUtils.indexOf("", "")));
        int i = counter + 117;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 49 / 0;
        }
        return t;
    }

    public BackgroundStorage(Context context, String name, String apiKey) {
        this.storage = new DataStorage(context, name, apiKey);
    }

    /**
     * Creates the worker thread at most once, because the class-wide lock makes concurrent first
     * calls share one HandlerThread and one Handler.
     */
    public static Handler getWorkerHandler() {
        Handler handler;
        synchronized (BackgroundStorage.class) {
            if (workerHandler == null) {
                HandlerThread handlerThread = new HandlerThread(decode(new int[]{-1775681477, -1647924099, 1712467187,
                        1465094950, -1285079029, 1666347163, 1681949104, -1378015429},
                        15 - View.resolveSize(0, 0)).intern());
                // The thread must be started before getLooper is called, or there is no looper to
                // hand to the Handler.
                handlerThread.start();
                workerHandler = new Handler(handlerThread.getLooper());
            }
            handler = workerHandler;
        }
        return handler;
    }

    public final HashMap<String, String> getValues(String prefix, int limit) {
        int i = tempIndex + 15;
        counter = i % 128;
        if (i % 2 == 0) {
            this.storage.getValues(prefix, limit);
            throw null;
        }
        HashMap<String, String> values = this.storage.getValues(prefix, limit);
        int j = counter + 111;
        tempIndex = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return values;
    }

    public final void remove(String key) {
        tempIndex = (counter + 7) % 128;
        this.storage.remove(key);
        counter = (tempIndex + 119) % 128;
    }

    public final int getCount(String prefix) {
        int i = tempIndex + 69;
        counter = i % 128;
        if (i % 2 == 0) {
            this.storage.getCount(prefix);
            throw null;
        }
        int count = this.storage.getCount(prefix);
        counter = (tempIndex + 111) % 128;
        return count;
    }

    public final void put(String key, String value) {
        tempIndex = (counter + 123) % 128;
        this.storage.put(key, value);
        int i = counter + 21;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            int i2 = 28 / 0;
        }
    }

    /**
     * Reads on the worker thread so the caller is not blocked, then hands the value to callback
     * through MainThreadPoster. Because the single worker Handler runs posts in order, a getAsync
     * posted after a putAsync for the same key sees that write.
     */
    public final void getAsync(final String key, final ResultCallback callback) {
        getWorkerHandler().post(new Task2() {
            @Override
            public final void run() {
                final String value = BackgroundStorage.this.get(key);
                MainThreadPoster.post(new Task2() {
                    @Override
                    public final void run() {
                        callback.onResult(value);
                    }
                });
            }
        });
        counter = (tempIndex + 13) % 128;
    }

    public interface CompletionCallback {
        void onComplete();
    }

    /**
     * Writes on the worker thread, then signals completion; callback may be null, in which case
     * notifyCallback posts nothing.
     */
    public final void putAsync(final String key, final String value, final CompletionCallback callback) {
        getWorkerHandler().post(new Task2() {
            @Override
            public final void run() {
                BackgroundStorage.this.put(key, value);
                // Runs only after put returns, so the callback never fires before the value is
                // stored.
                BackgroundStorage.invokeCallback(BackgroundStorage.this, callback);
            }
        });
        tempIndex = (counter + 17) % 128;
    }

    public final void saveWithTimestamp(String key, String value) {
        int i = tempIndex + 27;
        counter = i % 128;
        if (i % 2 == 0) {
            put(key, value);
            put(decryptString(key), Long.toString(CryptoUtils.getTimeMillis()));
            int i2 = 87 / 0;
            return;
        }
        put(key, value);
        // The timestamp entry's key comes from decryptString(key), and its value is Long.toString
        // of CryptoUtils.getTimeMillis.
        put(decryptString(key), Long.toString(CryptoUtils.getTimeMillis()));
    }

    public final String get(String key) {
        tempIndex = (counter + 123) % 128;
        String value = this.storage.get(key);
        int i = counter + 3;
        tempIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Same flow as putAsync but calls saveWithTimestamp, so the value and its time entry are both
     * written before callback is notified.
     */
    public final void saveAsync(final String key, final String value, final CompletionCallback callback) {
        getWorkerHandler().post(new Task2() {
            @Override
            public final void run() {
                BackgroundStorage.this.saveWithTimestamp(key, value);
                BackgroundStorage.invokeCallback(BackgroundStorage.this, callback);
            }
        });
        tempIndex = (counter + 47) % 128;
    }

    static {
        // Fills the 18-entry schedule used by decode: entries 0 to 15 are the round keys, and
        // entries 16 and 17 whiten the two output halves.
        int[] keys = new int[18];
        keySchedule = keys;
        keys[0] = 793626478;
        keySchedule[1] = 868048333;
        keySchedule[2] = -291088578;
        keySchedule[3] = -1948000727;
        keySchedule[4] = 1858099887;
        keySchedule[5] = 905288326;
        keySchedule[6] = -1136926486;
        keySchedule[7] = -431526548;
        keySchedule[8] = -1338642834;
        keySchedule[9] = 484085397;
        keySchedule[10] = -855474126;
        keySchedule[11] = 1416378904;
        keySchedule[12] = -1926653903;
        keySchedule[13] = -1395078256;
        keySchedule[14] = 2101439342;
        keySchedule[15] = -786847475;
        keySchedule[16] = -2010047296;
        keySchedule[17] = -1691143010;
    }

    /**
     * Posts onComplete through MainThreadPoster rather than calling it on the worker thread; a
     * null callback is skipped.
     */
    private void notifyCallback(final CompletionCallback callback) {
        counter = (tempIndex + 57) % 128;
        if (callback != null) {
            MainThreadPoster.post(new Task2() {
                @Override
                public final void run() {
                    callback.onComplete();
                }
            });
        }
        int i = tempIndex + 67;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    // Decodes an encoded string two words at a time with the block cipher and the key schedule.
    private static String decode(int[] encoded, int length) {
        // BlockCipher.index, left and right are static, so the lock keeps concurrent decodes from
        // overwriting each other's state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so 6 ints give a 12-char buffer; length then trims the
            // result to the real text.
            char[] chars = new char[encoded.length << 1];
            // Cloned so that whatever prepareKeys does to the array never reaches the static
            // schedule.
            int[] keys = (int[]) keySchedule.clone();
            BlockCipher.index = 0;
            // Handles one 64-bit block per pass, two ints at a time; with 6 ints, index takes 0, 2
            // and 4, and then 6 ends the loop.
            while (true) {
                int pos = BlockCipher.index;
                if (pos >= encoded.length) {
                    return new String(chars, 0, length);
                }
                int word = encoded[pos];
                // Splits each int into its high and low 16-bit chars; (c0 << 16) + c1 rebuilds the
                // same int because chars are unsigned.
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (encoded[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) encoded[pos];
                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;
                BlockCipher.prepareKeys(keys);
                // Sixteen Feistel rounds: left is XORed with round key r, passed through round,
                // XORed into right, and then the halves swap.
                for (int r = 0; r < 16; r++) {
                    int mixed = BlockCipher.round(BlockCipher.left ^= keys[r]) ^ BlockCipher.right;
                    int previous = BlockCipher.left;
                    BlockCipher.left = mixed;
                    BlockCipher.right = previous;
                }
                // Undoes the last swap, then whitens right with keys[16] and left with keys[17].
                int lastLeft = BlockCipher.left;
                int newLeft = BlockCipher.left = BlockCipher.right;
                BlockCipher.right = lastLeft;
                int outRight = lastLeft ^ keys[16];
                BlockCipher.right = outRight;
                int outLeft = newLeft ^ keys[17];
                BlockCipher.left = outLeft;
                block[0] = (char) (outLeft >>> 16);
                block[1] = (char) outLeft;
                block[2] = (char) (outRight >>> 16);
                block[3] = (char) outRight;
                BlockCipher.prepareKeys(keys);
                int index = BlockCipher.index;
                // Block index i writes chars 2i to 2i+3; for index 2 that is chars 4 to 7, right
                // after the first block.
                chars[index << 1] = block[0];
                chars[(index << 1) + 1] = block[1];
                chars[(index << 1) + 2] = block[2];
                chars[(index << 1) + 3] = block[3];
                BlockCipher.index = index + 2;
            }
        }
    }

    /**
     * Static entry point that the async tasks use to reach notifyCallback on the given store.
     */
    public static void invokeCallback(BackgroundStorage store, CompletionCallback callback) {
        counter = (tempIndex + 119) % 128;
        store.notifyCallback(callback);
        tempIndex = (counter + 37) % 128;
    }
}

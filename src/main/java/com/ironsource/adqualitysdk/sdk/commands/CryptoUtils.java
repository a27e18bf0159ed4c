/*
 * Static helpers for hex parsing, list union, clock reads, background tasks and decrypting a
 * Base64 string with a password-derived key. decrypt uses hexToBytes for its IV and salt, and uses
 * unscramble for the cipher, key-factory and charset names and for error-report tags. Errors go to
 * ErrorReporter rather than being thrown, and the caller gets whatever text was decoded, possibly
 * none. Most methods also step the shared static counters stateIndex and tempIndex modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtils {
    private static int stateIndex = 1;
    private static long key = 4738339310937952434L;
    private static int tempIndex;

    private static byte[] hexToBytes(String hex) {
        stateIndex = (tempIndex + 31) % 128;
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        int position = 0;
        while (position < length) {
            // Each pair of hex digits becomes one byte, high digit first, so "1f" gives (1 << 4) +
            // 15 = 31. An odd-length string fails when charAt reads past the last digit.
            bytes[position / 2] = (byte) (Character.digit(hex.charAt(position + 1), 16) + (Character.digit(hex.charAt(position), 16) << 4));
            position += 2;
            tempIndex = (stateIndex + 87) % 128;
        }
        return bytes;
    }

    public static List mergeLists(List first, List second) {
        // The HashSet drops duplicates and keeps no order, so [a, b] and [b, c] give a, b and c in
        // any order. first must not be null, while a null second is skipped.
        HashSet union = new HashSet(first);
        if (second != null) {
            stateIndex = (tempIndex + 53) % 128;
            union.addAll(second);
        }
        ArrayList merged = new ArrayList(union);
        int index = tempIndex + 35;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return merged;
    }

    public static long getTimeMillis() {
        int index = stateIndex + 85;
        tempIndex = index % 128;
        if (index % 2 != 0) {
            Calendar.getInstance().getTimeInMillis();
            throw null;
        }
        // Wall-clock time in milliseconds, so it jumps when the device clock is changed.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        tempIndex = (stateIndex + 35) % 128;
        return timeInMillis;
    }

    public static void runAsync(Task task) {
        int index = stateIndex + 43;
        tempIndex = index % 128;
        int parity = index % 2;
        try {
            if (parity != 0) {
                // Each call starts a fresh single-thread executor, so tasks from separate calls
                // can run at the same time.
                Executors.newSingleThreadExecutor().execute(task);
                throw null;
            }
            Executors.newSingleThreadExecutor().execute(task);
        } catch (Throwable th) {
            // Failures from execute, such as a rejected task, are reported and not rethrown.
            ErrorReporter.report(unscramble("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern(), unscramble("", TextUtils.getTrimmedLength("")).intern(), th, false);
        }
    }

    // Skips the first 16 bytes of the Base64 payload and decrypts the rest with a
    // password-derived key and the given hex IV and salt.
    public static String decrypt(String data, String password, String ivHex, String saltHex) {
        StringBuilder builder = new StringBuilder();
        try {
            // Flag 0 is Base64.DEFAULT. A malformed payload throws here and is reported by the
            // outer catch.
            byte[] decoded = Base64.decode(data.getBytes(), 0);
            // Example: 48 decoded bytes leave 32 to decrypt. With fewer than 16 bytes, copyOfRange
            // throws and the outer catch reports it.
            byte[] encrypted = Arrays.copyOfRange(decoded, 16, decoded.length);
            InputStream stream = null;
            Throwable failure = null;
            try {
                byte[] iv = hexToBytes(ivHex);
                byte[] salt = hexToBytes(saltHex);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Cipher cipher = Cipher.getInstance(unscramble("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern());
                // This uses one iteration and a 256-bit key length. The encrypting side must use
                // the same password, salt and settings, or the derived key differs.
                PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1, 256);
                // Mode 2 is Cipher.DECRYPT_MODE. Only the first block-size bytes of the IV array
                // are used, so ivHex must encode at least one full cipher block.
                cipher.init(2, SecretKeyFactory.getInstance(unscramble("", ViewConfiguration.getJumpTapTimeout() >> 16).intern(), unscramble("", KeyEvent.getDeadChar(0, 0)).intern()).generateSecret(spec), new IvParameterSpec(iv, 0, cipher.getBlockSize()));
                stream = new CipherInputStream(new ByteArrayInputStream(encrypted), cipher);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                unscramble("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern();
                byte[] buffer = new byte[8192];
                // Reads up to 8192 bytes at a time until read returns -1, converting each chunk to
                // text as it arrives.
                for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
                    builder.append(new String(buffer, 0, read, unscramble("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()));
                }
            } catch (Throwable th) {
                // The failure is kept so the stream can be closed after reporting. Text already
                // appended stays in builder and is returned.
                failure = th;
            }
            if (failure == null) {
                try {
                    stream.close();
                    stateIndex = (tempIndex + 93) % 128;
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    ErrorReporter.report(unscramble("", Color.blue(0)).intern(), unscramble("", View.getDefaultSize(0, 0)).intern(), failure, false);
                } catch (Throwable reportError) {
                    // If reporting itself fails, the stream is closed and that error reaches the
                    // outer catch, which reports it with its own tags.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    throw reportError;
                }
                if (stream != null) {
                    try {
                        stream.close();
                        tempIndex = (stateIndex + 121) % 128;
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable th) {
            String tag = unscramble("", TextUtils.indexOf("", "", 0)).intern();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            ErrorReporter.report(tag, unscramble("", -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(), th, false);
        }
        // This is empty when decryption failed before any chunk was read.
        String result = builder.toString();
        int index = tempIndex + 23;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static long getElapsedRealtime() {
        int index = stateIndex + 113;
        tempIndex = index % 128;
        if (index % 2 != 0) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int unused = 97 / 0;
            return elapsedRealtime;
        }
        // Time since boot including deep sleep, which clock changes do not affect.
        return SystemClock.elapsedRealtime();
    }

    // Decodes an obfuscated string; the first four decoded chars act as the XOR key for the rest.
    private static String unscramble(String encoded, int length) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        // The lock serialises callers, because StringDecoder.index and offset are static fields
        // shared by all of them.
        synchronized (StringDecoder.lock) {
            char[] chars = StringDecoder.decodeChars(key, charArray, length);
            StringDecoder.index = 4;
            while (true) {
                int position = StringDecoder.index;
                if (position >= chars.length) {
                    break;
                }
                int offset = position - 4;
                StringDecoder.offset = offset;
                // The result is cast to char, so only the low 16 bits of offset * key, and so of
                // key, affect each character.
                chars[position] = (char) (chars[position] ^ chars[position % 4] ^ (offset * key));
                StringDecoder.index = position + 1;
            }
            // The four key chars are dropped, so the result has chars.length - 4 characters.
            return new String(chars, 4, chars.length - 4);
        }
    }
}

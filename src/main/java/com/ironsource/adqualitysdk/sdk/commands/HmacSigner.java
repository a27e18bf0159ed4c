/*
 * Computes a keyed MAC signature of a string and returns it as text from ByteEncoder.encode. sign
 * builds every constant it needs at run time through transformString: the algorithm name, key, key
 * charset, two regex patterns and the input charset. transformString keeps its loop state in the
 * static CipherState fields under CipherState.lock. The input is stripped of both pattern matches
 * before its bytes are signed, so inputs that differ only in stripped text get the same signature.
 * Any exception on the way is logged through ErrorReporter2 and turns into a null result.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    /**
     * The update at the end of sign sets tempIndex with % 128, which keeps it in 0..127.
     */
    private static int cursor = 1;
    private static int tempIndex = 0;
    private static int decodeShift = 70;

    public static String sign(String value) {
        String signature;
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            String key = transformString("", 3 - (ViewConfiguration.getTouchSlop() >> 8), 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), true, (Process.myTid() >> 22) + 146).intern();
            String keyCharset = transformString("", 5 - View.MeasureSpec.getMode(0), View.combineMeasuredStates(0, 0) + 5, true, TextUtils.getCapsMode("", 0, 0) + 138).intern();
            // The key bytes are encoded with an explicit charset built here, so they do not depend
            // on the platform default charset.
            mac.init(new SecretKeySpec(key.getBytes(keyCharset), mac.getAlgorithm()));
            String firstPattern = transformString("", Color.red(0) + 1, Gravity.getAbsoluteGravity(0, 0) + 1, false, TextUtils.lastIndexOf("", '0', 0) + 103).intern();
            // replaceAll treats each pattern as a regular expression, and the second pass runs on
            // the first pass's output, so the order matters when the patterns overlap.
            String partlyStripped = value.replaceAll(firstPattern, "");
            String secondPattern = transformString("", 1 - (ViewConfiguration.getScrollBarSize() >> 8), 1 - TextUtils.getOffsetBefore("", 0), true, (ViewConfiguration.getEdgeSlop() >> 16) + 80).intern();
            String stripped = partlyStripped.replaceAll(secondPattern, "");
            String charset = transformString("", 5 - View.resolveSize(0, 0), ExpandableListView.getPackedPositionChild(0L) + 6, true, TextUtils.getTrimmedLength("") + 138).intern();
            byte[] bytes = stripped.getBytes(charset);
            signature = ByteEncoder.encode(mac.doFinal(bytes));
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String tag = transformString("", 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), 9 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, View.MeasureSpec.makeMeasureSpec(0, 0) + 173).intern();
            ErrorReporter2.log(tag, new StringBuilder().append(transformString("", TextUtils.getTrimmedLength("") + 7, 7 - TextUtils.getCapsMode("", 0, 0), false, 157 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern()).append(e.getLocalizedMessage()).toString());
            return null;
        }
        tempIndex = (cursor + 37) % 128;
        return signature;
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static String transformString(String encoded, int rotation, int length, boolean reverse, int offset) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        // The lock is needed because the loop index, the current char and the shift live in shared
        // static CipherState fields, not in locals.
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            CipherState.index = 0;
            // Each output char is the input char plus offset minus decodeShift, cut to 16 bits by
            // the cast; for example, 100 with offset 80 gives 110. The input must hold at least
            // length chars.
            while (CipherState.index < length) {
                CipherState.value = charArray[CipherState.index];
                result[CipherState.index] = (char) (CipherState.value + offset);
                result[CipherState.index] = (char) (result[CipherState.index] - decodeShift);
                CipherState.index++;
            }
            // This rotates left by rotation: the first rotation chars move to the end, so abcde
            // with rotation 2 becomes cdeab. A rotation above length makes arraycopy throw.
            if (rotation > 0) {
                CipherState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CipherState.shift, CipherState.shift);
                System.arraycopy(copy, CipherState.shift, result, 0, length - CipherState.shift);
            }
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = result[(length - CipherState.index) - 1];
                    CipherState.index++;
                }
                result = reversed;
            }
            return new String(result);
        }
    }
}

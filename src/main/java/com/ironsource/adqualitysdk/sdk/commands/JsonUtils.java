/*
 * Static helpers for org.json trees: deep copies, key-by-key merges, recursive truncation of long
 * strings, conversion of arrays and objects to Java lists and maps, and a metrics object. Copies
 * reparse the object's text, while merges and conversions work on top-level entries only.
 * Truncation walks nested objects and arrays through truncateValue, rewriting strings in place and
 * recursing into containers. Keys, messages and the truncation suffix come from decodeString,
 * which reads the static decodeTable under DecodeState2.lock. Most methods also step the shared
 * static stateCursor and stateIndex counters, and the parity of these counters picks between
 * branches in several places.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.internal.measurement.x1_2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Each counter is always set as (other + constant) % 128, so from their non-negative start
     * values both stay in 0..127.
     */
    private static int stateCursor = 1;
    private static int stateIndex = 0;
    /**
     * decodeString indexes decodeTable with the shifted input elements and subtracts decodeKey
     * from each char it looks up; the two flags pick which input form it reads.
     */
    private static char[] decodeTable = {};
    private static int decodeKey = 119;
    private static boolean useFirstTable = true;
    private static boolean useSecondTable = true;

    public interface ArrayValueReader<T> {
        T read(JSONArray array, int index);
    }

    public interface ObjectValueReader<T> {
        T read(JSONObject json, String key);
    }

    public static JSONObject copyJson(JSONObject json) {
        stateIndex = (stateCursor + 123) % 128;
        JSONObject copy = copyJsonFiltered(json, false);
        stateIndex = (stateCursor + 87) % 128;
        return copy;
    }

    public static JSONObject copyJsonFiltered(JSONObject json, boolean removeKey) {
        stateCursor = (stateIndex + 71) % 128;
        if (json != null) {
            try {
                // Writing the object to text and parsing it back gives a deep copy, so nested
                // objects and arrays in the copy can change without touching the original.
                JSONObject copy = new JSONObject(json.toString());
                if (removeKey) {
                    copy.remove(JsonKeys.KEY);
                }
                stateIndex = (stateCursor + 67) % 128;
                return copy;
            } catch (JSONException ignored) {
                // Falls back to an empty object below.
            }
        }
        // A null input and a copy that fails to parse both give a new empty object, never null.
        return new JSONObject();
    }

    /**
     * Copies each top-level entry of source into target and overwrites keys that target already
     * has. Nested values are put as the same objects, not as copies. Nothing happens unless both
     * arguments are non-null.
     */
    public static void mergeJson(JSONObject target, JSONObject source, boolean removeKey) {
        if (target != null && source != null) {
            int next = stateIndex + 107;
            stateCursor = next % 128;
            Iterator<String> keys;
            if (next % 2 == 0) {
                keys = source.keys();
                int unused = 24 / 0;
            } else {
                keys = source.keys();
            }
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignored) {
                    // Keys that cannot be copied are skipped.
                }
            }
            // The removal runs after the merge, so JsonKeys.KEY is dropped from target even when
            // target held it before and source did not.
            if (removeKey) {
                target.remove(JsonKeys.KEY);
                stateIndex = (stateCursor + 119) % 128;
            }
        }
        stateIndex = (stateCursor + 17) % 128;
    }

    public static void mergeJsonPartial(JSONObject target, JSONObject source) {
        int next = stateCursor + 85;
        stateIndex = next % 128;
        // The caller does not choose whether JsonKeys.KEY is removed: it is removed when
        // stateCursor + 85 is odd. For example, a stateCursor of 1 gives 86, so the key stays.
        mergeJson(target, source, next % 2 != 0);
        stateIndex = (stateCursor + 53) % 128;
    }

    // Truncates string values longer than maxLength, skipping the excluded keys.
    public static void truncateStrings(JSONObject json, int maxLength, List<String> excludedKeys) {
        // Only top-level names are checked against excludedKeys. Nested objects go through
        // truncateObject with no exclusions, so an excluded name deeper in the tree is still cut.
        try {
            JSONArray names = json.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    int next = stateCursor + 57;
                    stateIndex = next % 128;
                    if (next % 2 != 0) {
                        names.optString(i);
                        throw null;
                    }
                    String name = names.optString(i);
                    if (excludedKeys != null) {
                        stateIndex = (stateCursor + 93) % 128;
                        if (excludedKeys.contains(name)) {
                            continue;
                        }
                    }
                    truncateField(json, name, maxLength);
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the walk at the failing key. Entries already processed stay
            // truncated, and the error is reported, not thrown.
            ErrorReporter2.report(decodeString(127 - View.MeasureSpec.getMode(0), null, null, "").intern(), decodeString(127 - (Process.myPid() >> 22), null, null, "").intern(), e);
        }
    }

    /**
     * Only a string result is written back. Containers are truncated in place and other values
     * give null, so those entries stay as they are.
     */
    private static void truncateField(JSONObject json, String key, int maxLength) throws JSONException {
        String truncated = truncateValue(json.opt(key), maxLength);
        if (truncated != null) {
            // An empty result, for example when the stored value is already an empty string, is
            // turned into null, and put with a null value removes the key.
            if (truncated.equals("")) {
                stateCursor = (stateIndex + 13) % 128;
                stateIndex = (stateCursor + 7) % 128;
                truncated = null;
            }
            json.put(key, truncated);
        }
    }

    /**
     * Returns replacement text for a string value and null for anything else. A string longer than
     * maxLength keeps its first maxLength chars and is passed with a decoded suffix to x1_2.t; for
     * example, abcdefgh with maxLength 5 keeps abcde. A string of maxLength chars or fewer comes
     * back unchanged. maxLength must not be negative, or substring throws.
     */
    private static String truncateValue(Object value, int maxLength) throws JSONException {
        int cursor = stateCursor;
        int next = cursor + 83;
        int index = next % 128;
        stateIndex = index;
        if (next % 2 != 0) {
            throw null;
        }
        if (value instanceof JSONObject) {
            index += 55;
            stateCursor = index % 128;
            truncateObject((JSONObject) value, maxLength);
        } else if (value instanceof JSONArray) {
            cursor += 91;
            stateIndex = cursor % 128;
            if (cursor % 2 != 0) {
                truncateArray((JSONArray) value, maxLength);
                throw null;
            }
            truncateArray((JSONArray) value, maxLength);
        } else if (value instanceof String) {
            cursor += 35;
            stateIndex = cursor % 128;
            String text = (String) value;
            return text.length() > maxLength
                    ? x1_2.t(new StringBuilder().append(text.substring(0, maxLength)),
                            decodeString(KeyEvent.keyCodeFromString("") + 127, null, null, ""))
                    : text;
        }
        return null;
    }

    /**
     * The nested object is changed in place and nothing is returned, so truncateValue gives null
     * for it.
     */
    private static void truncateObject(JSONObject json, int maxLength) {
        stateCursor = (stateIndex + 109) % 128;
        truncateStrings(json, maxLength, null);
        stateCursor = (stateIndex + 95) % 128;
    }

    /**
     * array.length() is read on each pass; put at an existing index keeps the length, so each
     * index is visited once.
     */
    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            stateCursor = (stateIndex + 45) % 128;
            truncateArrayElement(array, i, maxLength);
            stateIndex = (stateCursor + 19) % 128;
        }
    }

    private static void truncateArrayElement(JSONArray array, int index, int maxLength) throws JSONException {
        int next = stateIndex + 123;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            truncateValue(array.opt(index), maxLength);
            throw null;
        }
        String truncated = truncateValue(array.opt(index), maxLength);
        if (truncated != null) {
            array.put(index, truncated);
        }
        stateIndex = (stateCursor + 19) % 128;
    }

    /**
     * Returns the default when the key is missing or its value is not an array. A present array
     * gives a new list even when it is empty.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> defaultValue) {
        stateIndex = (stateCursor + 101) % 128;
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return defaultValue;
        }
        // The elements are returned as stored, not converted to strings.
        List<String> stringList = toStringList(array);
        stateCursor = (stateIndex + 1) % 128;
        return stringList;
    }

    public static List<String> toStringList(JSONArray array) {
        int cursor = (stateIndex + 119) % 128;
        stateCursor = cursor;
        if (array == null) {
            cursor += 35;
            stateIndex = cursor % 128;
            if (cursor % 2 != 0) {
                throw null;
            }
            return null;
        }
        return toList(array);
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        // Each value is read with optString, with null as the fallback. The result is a HashMap,
        // so its iteration order does not follow the object's key order.
        Map<String, String> map = mapObject(json, new ObjectValueReader<String>() {
            @Override
            public final String read(JSONObject object, String key) {
                return object.optString(key, null);
            }
        });
        int next = stateIndex + 111;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * Makes four puts with keys from decodeString. A firstLongMetric of 0 or more stores the four
     * arguments. A value of -1 or less stores -1 for every put and ignores the other arguments. A
     * failed put is reported, and the object is returned with the entries set so far.
     */
    public static JSONObject buildMetrics(int firstMetric, int secondMetric, long firstLongMetric, long secondLongMetric) {
        JSONObject metrics = new JSONObject();
        try {
            if (firstLongMetric > -1L) {
                stateIndex = (stateCursor + 49) % 128;
                metrics.put(decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null, null, "").intern(), firstMetric);
                metrics.put(decodeString(127 - ExpandableListView.getPackedPositionGroup(0L), null, null, "").intern(), secondMetric);
                metrics.put(decodeString(127 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), null, null, "").intern(), firstLongMetric);
                long elapsedCpuTime = Process.getElapsedCpuTime();
                metrics.put(decodeString((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126, null, null, "").intern(), secondLongMetric);
            } else {
                metrics.put(decodeString(126 - TextUtils.indexOf("", '0', 0, 0), null, null, "").intern(), -1);
                metrics.put(decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 127, null, null, "").intern(), -1);
                metrics.put(decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern(), -1);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                metrics.put(decodeString((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null, "").intern(), -1);
            }
        } catch (JSONException e) {
            String tag = decodeString(127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), null, null, "").intern();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            ErrorReporter2.report(tag, decodeString(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern(), e);
        }
        int next = stateIndex + 43;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return metrics;
    }

    /**
     * Returns null for a null array. Null reader results are dropped, so the list can be shorter
     * than the array and its indices need not match; for example, a reader returning null for 2 of
     * 5 elements gives a list of 3.
     */
    public static <T> List<T> mapArray(JSONArray array, ArrayValueReader<T> arrayValueReader) {
        if (array != null) {
            ArrayList<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                stateIndex = (stateCursor + 119) % 128;
                T read = arrayValueReader.read(array, i);
                if (read != null) {
                    stateCursor = (stateIndex + 45) % 128;
                    list.add(read);
                }
            }
            return list;
        }
        int next = stateIndex + 81;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    public static <T> List<T> toList(JSONArray array) {
        List<T> list = mapArray(array, new ArrayValueReader<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public final T read(JSONArray values, int index) {
                return (T) values.opt(index);
            }
        });
        int next = stateIndex + 1;
        stateCursor = next % 128;
        if (next % 2 == 0) {
            int unused = 51 / 0;
        }
        return list;
    }

    /**
     * Returns null for a null object. Every key becomes an entry, and a null from the reader is
     * stored as a null value, unlike mapArray, which drops nulls.
     */
    public static <T> Map<String, T> mapObject(JSONObject json, ObjectValueReader<T> objectValueReader) {
        int next = stateCursor + 27;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (json != null) {
            HashMap<String, T> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, objectValueReader.read(json, key));
            }
            stateCursor = (stateIndex + 49) % 128;
            return map;
        }
        return null;
    }

    // Decodes a string by looking up each input element, read from the end, in the decode table.
    private static String decodeString(int offset, String chars, int[] codes, String encoded) {
        // Only one input form is used: the bytes of encoded when useFirstTable is set, otherwise
        // chars when useSecondTable is set, otherwise codes. Byte elements are shifted by +offset
        // and char or int elements by -offset before they index decodeTable, and decodeKey is then
        // subtracted.
        byte[] bytes;
        try {
            bytes = encoded != null ? encoded.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchanged through rethrowUnchecked, so it
            // reaches callers even though decodeString declares no throws.
            throw rethrowUnchecked(e);
        }
        char[] charArray = chars != null ? chars.toCharArray() : null;
        // The lock guards the shared DecodeState2 length and position, which each branch uses as
        // its loop state.
        synchronized (DecodeState2.lock) {
            char[] table = decodeTable;
            int key = decodeKey;
            if (useFirstTable) {
                DecodeState2.length = bytes.length;
                char[] result = new char[DecodeState2.length];
                DecodeState2.position = 0;
                while (DecodeState2.position < DecodeState2.length) {
                    // Output position p takes input element length-1-p, so the text comes out in
                    // reverse order; for a three-element input, result[0] uses element 2.
                    result[DecodeState2.position] = (char) (table[bytes[(DecodeState2.length - 1) - DecodeState2.position] + offset] - key);
                    DecodeState2.position++;
                }
                return new String(result);
            } else if (useSecondTable) {
                DecodeState2.length = charArray.length;
                char[] result = new char[DecodeState2.length];
                DecodeState2.position = 0;
                while (DecodeState2.position < DecodeState2.length) {
                    result[DecodeState2.position] = (char) (table[charArray[(DecodeState2.length - 1) - DecodeState2.position] - offset] - key);
                    DecodeState2.position++;
                }
                return new String(result);
            } else {
                DecodeState2.length = codes.length;
                char[] result = new char[DecodeState2.length];
                DecodeState2.position = 0;
                while (DecodeState2.position < DecodeState2.length) {
                    result[DecodeState2.position] = (char) (table[codes[(DecodeState2.length - 1) - DecodeState2.position] - offset] - key);
                    DecodeState2.position++;
                }
                return new String(result);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        // The cast to E is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type only lets callers write throw before the
        // call.
        throw (E) throwable;
    }
}

/*
 * Keeps one time-sync offset and uses it to adjust timestamp fields in event JSON objects. The
 * constructor registers a task with Services; when that task's execute runs, it reads the Clock
 * and fills startTime, endTime, delta and lastTime, and sets enabled to TRUE or FALSE.
 * restore(JSONObject) works only after that: while enabled is still null, it returns false and
 * leaves the object alone. Otherwise sync adds either delta or lastTime to the stored times,
 * writes EventFields.ADJUSTED_TIME, and then adjusts one top-level field and one nested object.
 * Key names come from the private decodeString and decodeLookup helpers, which share lock-guarded
 * static cursor state.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the clock readings for one instance; the static fields are shared by every instance and by
 * the decode helpers.
 */
final class TimeSyncRecord
{
    /**
     * index and prevIndex are counters that nearly every method reduces modulo 128, so both stay
     * in 0..127.
     */
    private static int index = 1;
    private static int prevIndex;
    /**
     * shortTable and byteTable are the source tables for decodeLookup; it reads byteTable whenever
     * that is non-null.
     */
    private static short[] shortTable;

    /**
     * decodeBase, decodeKey and decodeIndex are fixed offsets that decodeLookup adds to its
     * arguments.
     */
    private static int decodeBase = 114;
    private static int decodeKey = -814668314;
    private static int decodeIndex = 661265038;

    private static byte[] byteTable = {};

    /**
     * Keys for decodeString's 16-round pair transform; the anonymous task has its own set for
     * decodeText.
     */
    private static char cipherKey1 = 7104;
    private static char cipherKey2 = 51142;
    private static char cipherKey3 = 30877;
    private static char cipherKey4 = 12166;

    /**
     * startTime is the clock's base time, and endTime is the clock's "now" read when the task ran.
     */
    private long startTime;
    /**
     * delta is the chosen time minus startTime, and lastTime is the chosen time minus endTime;
     * sync and its helpers add one of them to stored times.
     */
    private long delta;
    private long lastTime;
    private long endTime;
    /**
     * Null until the registered task runs, which is how restore tells that no offsets exist yet;
     * TRUE only if the clock reported a non-zero sync time.
     */
    private Boolean enabled = null;
    /**
     * Compared with an int field of each incoming object in sync to decide whether delta or
     * lastTime applies.
     */
    private int version;

    public TimeSyncRecord(final int version) {
        this.version = version;
        final TimeSyncRecord record = this;
        // Registers the task and returns at once, so every time field keeps its default until
        // execute is called.
        Services.getInstance().register(new Task() {
            private static int prevIndex;
            private static int index = 1;
            private static char cipherKey1 = 63396;
            private static char cipherKey2 = 61084;
            private static char cipherKey3 = 58271;
            private static char cipherKey4 = 31429;

            // Decrypts pairs of chars with the class keys and keeps the first "length" chars.
            private static String decodeText(final String s, final int length) {
                final char[] bytes = (s != null) ? s.toCharArray() : null;
                // BlockDecodeState.index is a shared cursor that decodeString also uses, so the
                // whole loop holds BlockDecodeState.lock.
                synchronized (BlockDecodeState.lock) {
                    final char[] key = new char[bytes.length];
                    BlockDecodeState.index = 0;
                    final char[] data = new char[2];
                    while (BlockDecodeState.index < bytes.length) {
                        data[0] = bytes[BlockDecodeState.index];
                        // Input is consumed two chars at a time, and each pair is transformed
                        // together.
                        data[1] = bytes[BlockDecodeState.index + 1];
                        int kC = 58224;
                        // Sixteen rounds, each undoing one half of the pair with the other half,
                        // while kC steps down by a fixed amount each round.
                        for (int i = 0; i < 16; i++) {
                            data[1] -= (char) (((data[0] << 4) + cipherKey1 ^ (data[0] + kC) ^ ((data[0] >>> 5) + cipherKey3)));
                            data[0] -= (char) (((data[1] << 4) + cipherKey4 ^ (data[1] + kC) ^ ((data[1] >>> 5) + cipherKey2)));
                            kC -= 40503;
                        }
                        key[BlockDecodeState.index] = data[0];
                        key[BlockDecodeState.index + 1] = data[1];
                        BlockDecodeState.index += 2;
                    }
                    // The output array has as many chars as the input, and only the first length
                    // chars are returned.
                    return new String(key, 0, length);
                }
            }

            @Override
            public final void execute() {
                prevIndex = (index + 33) % 128;
                final Clock clock = Services.getInstance().getClock();
                // A non-zero sync time counts as synced; zero falls back to the local "now" and
                // reports an error, without throwing.
                long time = clock.getSyncTime();
                if (time != 0L) {
                    TimeSyncRecord.setEnabled(record, Boolean.TRUE);
                } else {
                    TimeSyncRecord.setEnabled(record, Boolean.FALSE);
                    // The fallback uses a separate getNow call from the one that sets endTime, so
                    // lastTime then holds only the gap between the two reads.
                    time = clock.getNow();
                    final String tag = decodeText("", Color.green(0) + 21).intern();
                    final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ErrorReporter.report(tag, decodeText("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 32).intern(), null, false);
                    index = (prevIndex + 79) % 128;
                }
                // Example: base 1000, now 5000 and sync time 5200 give startTime 1000, endTime
                // 5000, delta 4200 and lastTime 200.
                TimeSyncRecord.setStartTime(record, clock.getBaseTime());
                TimeSyncRecord.setEndTime(record, clock.getNow());
                // Each value is computed through the getters, so setStartTime and setEndTime must
                // run before these two lines.
                TimeSyncRecord.setDelta(record, time - TimeSyncRecord.getStartTime(record));
                TimeSyncRecord.setLastTime(record, time - TimeSyncRecord.getEndTime(record));
            }
        });
    }

    /**
     * Static accessor for endTime, used by the task; it also advances the shared counters.
     */
    public static long getEndTime(final TimeSyncRecord timeSyncRecord) {
        final int counter = prevIndex + 93;
        index = counter % 128;
        if (counter % 2 == 0) {
            final long value = timeSyncRecord.endTime;
            int trap = 68 / 0;
            return value;
        }
        return timeSyncRecord.endTime;
    }

    /**
     * Static setter used by the task; it stores the value and then returns the same value.
     */
    public static long setStartTime(final TimeSyncRecord timeSyncRecord, final long value) {
        int counter = index;
        final int next = counter + 91;
        prevIndex = next % 128;
        final int parity = next % 2;
        timeSyncRecord.startTime = value;
        if (parity != 0) {
            int trap = 13 / 0;
        }
        counter += 55;
        prevIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Static accessor for startTime; execute calls it to derive delta.
     */
    public static long getStartTime(final TimeSyncRecord timeSyncRecord) {
        final int counter = index;
        prevIndex = (counter + 95) % 128;
        final long value = timeSyncRecord.startTime;
        final int next = counter + 121;
        prevIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns true if the object has either of two decoded keys; restore only syncs objects for
     * which this returns false.
     */
    private static boolean hasTimestampKey(final JSONObject jsonObject) {
        prevIndex = (index + 29) % 128;
        if (!jsonObject.has(decodeString("", (ViewConfiguration.getScrollBarSize() >> 8) + 3).intern())
                && !jsonObject.has(decodeString("", 3 - KeyEvent.normalizeMetaState(0)).intern())) {
            index = (prevIndex + 13) % 128;
            return false;
        }
        prevIndex = (index + 121) % 128;
        return true;
    }

    /**
     * Stores endTime for the task, returns the value, and advances the counters like the other
     * setters.
     */
    public static long setEndTime(final TimeSyncRecord timeSyncRecord, final long value) {
        int counter = index;
        final int next = counter + 19;
        prevIndex = next % 128;
        final int parity = next % 2;
        timeSyncRecord.endTime = value;
        if (parity != 0) {
            throw null;
        }
        counter += 107;
        prevIndex = counter % 128;
        return value;
    }

    /**
     * Stores lastTime, the offset sync uses when the version does not match and the tolerance
     * check fails.
     */
    public static long setLastTime(final TimeSyncRecord timeSyncRecord, final long value) {
        int counter = prevIndex;
        final int next = counter + 121;
        index = next % 128;
        final int parity = next % 2;
        timeSyncRecord.lastTime = value;
        if (parity == 0) {
            throw null;
        }
        counter += 25;
        index = counter % 128;
        return value;
    }

    /**
     * Adjusts one long inside a nested object; if that object is absent, the method returns and
     * nothing changes.
     */
    private void readTimes(final JSONObject jsonObject, final boolean useDelta) {
        final JSONObject optJSONObject = jsonObject.optJSONObject(decodeString("", 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        if (optJSONObject == null) {
            return;
        }
        int counter = index;
        prevIndex = (counter + 29) % 128;
        Long value = null;
        // The key read and the offset added both follow the branch sync chose: delta in one case,
        // lastTime in the other.
        if (useDelta) {
            counter += 81;
            prevIndex = counter % 128;
            final long optLong = optJSONObject.optLong(decodeLookup(-661265010 - TextUtils.indexOf("", "", 0), (byte) (Color.green(0) + 100), (short) Color.argb(0, 0, 0, 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 814668431, Color.argb(0, 0, 0, 0) - 113).intern());
            // optLong returns 0 for a missing or non-numeric value, so only positive stored times
            // are shifted. Example: 1000 plus a delta of 4200 gives 5200.
            if (optLong > 0L) {
                value = optLong + delta;
            }
        }
        else {
            final long optLong = optJSONObject.optLong(decodeString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1).intern());
            if (optLong > 0L) {
                value = optLong + lastTime;
                index = (prevIndex + 101) % 128;
            }
        }
        // The adjusted value goes under a separate key in the same nested object, and a
        // JSONException leaves that object as it was.
        if (value != null) {
            try {
                optJSONObject.put(decodeString("", Color.rgb(0, 0, 0) + 16777217).intern(), value);
            }
            catch (JSONException ex) {
            }
        }
    }

    /**
     * Stores delta, which execute derives as the chosen time minus startTime.
     */
    public static long setDelta(final TimeSyncRecord timeSyncRecord, final long value) {
        final int counter = index = (prevIndex + 25) % 128;
        timeSyncRecord.delta = value;
        final int next = counter + 81;
        prevIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 12 / 0;
        }
        return value;
    }

    /**
     * Shifts one top-level long by the same offset sync used, but only if a decoded key is
     * present; otherwise the object is left untouched.
     */
    private void writeTimes(final JSONObject jsonObject, final boolean useDelta) {
        index = (prevIndex + 77) % 128;
        final float maxVolume = AudioTrack.getMaxVolume();
        final float length = PointF.length(0.0F, 0.0F);
        if (jsonObject.has(decodeLookup(-661265012 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), TextUtils.getCapsMode("", 0, 0) + 814668429, -111 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
            long value;
            // Without delta, the stored value is read and lastTime is added. The delta path reads
            // through decodeString keys and chooses its form by the parity of the counter.
            if (!useDelta) {
                final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                final float maxVolume1 = AudioTrack.getMaxVolume();
                value = jsonObject.optLong(decodeLookup(-661265012 - View.MeasureSpec.makeMeasureSpec(0, 0), (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 27), (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 814668429 - (ViewConfiguration.getJumpTapTimeout() >> 16), (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) - 112).intern()) + lastTime;
            }
            else {
                final int counter = index + 31;
                prevIndex = counter % 128;
                if (counter % 2 != 0) {
                    value = jsonObject.optLong(decodeString("", 3 / Color.blue(0)).intern()) ^ delta;
                } else {
                    value = jsonObject.optLong(decodeString("", 3 - Color.blue(0)).intern()) + delta;
                }
            }
            // The new value is written back to the object, and a failed put is ignored, so the
            // object keeps its old value.
            try {
                final float length1 = PointF.length(0.0F, 0.0F);
                jsonObject.put(decodeLookup(-661265012 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (byte) (26 - TextUtils.getCapsMode("", 0, 0)), (short) View.combineMeasuredStates(0, 0), KeyEvent.getDeadChar(0, 0) + 814668429, (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1) - 111).intern(), value);
            }
            catch (JSONException ex) {
            }
        }
    }

    /**
     * Stores the enabled flag; execute calls this before setting any time field.
     */
    public static Boolean setEnabled(final TimeSyncRecord timeSyncRecord, final Boolean value) {
        final int counter = index = (prevIndex + 55) % 128;
        timeSyncRecord.enabled = value;
        prevIndex = (counter + 17) % 128;
        return value;
    }

    /**
     * Returns true only when the object has no timestamp key, the task has already run, and sync
     * finishes without an exception. Every other path returns false.
     */
    public final boolean restore(final JSONObject jsonObject) {
        final int counter = index + 59;
        prevIndex = counter % 128;
        if (counter % 2 != 0) {
            hasTimestampKey(jsonObject);
            throw null;
        }
        if (!hasTimestampKey(jsonObject)) {
            index = (prevIndex + 111) % 128;
            // A null enabled means execute has not run, so nothing is reported and the method
            // returns false.
            if (enabled != null) {
                try {
                    sync(jsonObject);
                    return true;
                }
                catch (Exception ex) {
                    final float length = PointF.length(0.0F, 0.0F);
                    // Any exception from sync is reported without rethrowing, and restore then
                    // returns false.
                    ErrorReporter.report(decodeLookup((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 661265038, (byte) (-16777117 - Color.rgb(0, 0, 0)), (short) Gravity.getAbsoluteGravity(0, 0), 814668398 - (ViewConfiguration.getLongPressTimeout() >> 16), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 93).intern(), decodeString("", -16777191 - Color.rgb(0, 0, 0)).intern(), ex, false);
                }
            }
        }
        index = (prevIndex + 105) % 128;
        return false;
    }

    private void sync(final JSONObject jsonObject) {
        // The version field defaults to 1 when it is absent, so an object without it uses delta
        // only when this instance's version is 1.
        boolean useDelta = jsonObject.optInt(decodeLookup(-661265018 - (ViewConfiguration.getWindowTouchSlop() >> 8), (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 60), (short) (ViewConfiguration.getJumpTapTimeout() >> 16), KeyEvent.normalizeMetaState(0) + 814668429, ExpandableListView.getPackedPositionGroup(0L) - 111).intern(), 1) == version;
        // On a version mismatch, delta is still used if the stored interval matches the measured
        // one within the tolerance.
        if (!useDelta) {
            final int counter = prevIndex + 11;
            index = counter % 128;
            if (counter % 2 == 0) {
                isWithinTolerance(jsonObject);
                throw null;
            }
            useDelta = isWithinTolerance(jsonObject);
        }
        long value;
        try {
            // The offset that was applied is also recorded in the object, under a separate key:
            // delta in this branch, lastTime in the other.
            if (useDelta) {
                value = jsonObject.optLong(decodeString("", android.os.Process.getGidForName("") + 3).intern()) + delta;
                jsonObject.put(decodeString("", 3 - TextUtils.indexOf("", "")).intern(), delta);
            }
            else {
                value = jsonObject.optLong(decodeLookup(-661265016 - TextUtils.indexOf("", ""), (byte) (View.combineMeasuredStates(0, 0) + 14), (short) Color.argb(0, 0, 0, 0), 814668414 - (ViewConfiguration.getKeyRepeatDelay() >> 16), -111 - TextUtils.indexOf("", "", 0, 0)).intern()) + lastTime;
                final float maxVolume = AudioTrack.getMaxVolume();
                jsonObject.put(decodeString("", 4 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern(), lastTime);
            }
            // ADJUSTED_TIME gets the stored time plus the chosen offset. Example: 1000 with a
            // delta of 4200 gives 5200.
            jsonObject.put(EventFields.ADJUSTED_TIME, value);
            // Unboxes enabled, which restore has already checked for null; an unsynced clock marks
            // the object with a false flag.
            if (!enabled) {
                index = (prevIndex + 121) % 128;
                final long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                jsonObject.put(decodeLookup(-661265014 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (byte) (TextUtils.lastIndexOf("", '0') + 85), (short) (ViewConfiguration.getScrollBarSize() >> 8), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 814668430, -111 - Color.alpha(0)).intern(), false);
            }
        }
        catch (JSONException ex) {
            return;
        }
        // The top-level field is adjusted first, then the nested object, and both use the same
        // offset choice.
        writeTimes(jsonObject, useDelta);
        readTimes(jsonObject, useDelta);
    }

    // True when the stored interval differs from the measured one by at most 10.
    private boolean isWithinTolerance(final JSONObject jsonObject) {
        index = (prevIndex + 41) % 128;
        // elapsed is the span between the base time and "now" as measured by execute.
        final long elapsed = endTime - startTime;
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        final float length = PointF.length(0.0F, 0.0F);
        final float maxVolume = AudioTrack.getMaxVolume();
        // Missing keys read as 0 through optLong. Example: startTime 1000, endTime 5000 and stored
        // values 9005 and 5000 give a difference of 5, which is within 10.
        if (Math.abs(elapsed - (jsonObject.optLong(decodeLookup((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 661265017, (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13), (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 814668414 - (ViewConfiguration.getLongPressTimeout() >> 16), -110 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern()) - jsonObject.optLong(decodeString("", 2 - View.MeasureSpec.getSize(0)).intern()))) <= 10L) {
            prevIndex = (index + 17) % 128;
            return true;
        }
        return false;
    }

    // Builds a string from the lookup tables, each char derived from the previous one.
    private static String decodeLookup(final int length, final byte b, final short adjust, final int first, final int sizeOffset) {
        final String result;
        // ChainDecodeState is shared static state, so the whole build runs under its lock.
        synchronized (ChainDecodeState.lock) {
            final StringBuilder sb = new StringBuilder();
            final int base = TimeSyncRecord.decodeBase;
            // The output length comes from sizeOffset plus decodeBase; the special result -1 makes
            // the length come from the table instead.
            int shift = sizeOffset + base;
            int fromTable = 0;
            if (shift == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                final byte[] bytes = TimeSyncRecord.byteTable;
                if (bytes != null) {
                    shift = (byte) (bytes[TimeSyncRecord.decodeIndex + length] + base);
                }
                else {
                    shift = (short) (TimeSyncRecord.shortTable[TimeSyncRecord.decodeIndex + length] + base);
                }
            }
            // A length of zero or less leaves the builder empty, and the method returns an empty
            // string.
            if (shift > 0) {
                // The table cursor starts at the far end of the segment and moves backward one
                // entry for each char produced.
                ChainDecodeState.index = length + shift - 2 + TimeSyncRecord.decodeIndex + fromTable;
                ChainDecodeState.shift = b;
                // The first char depends only on first plus decodeKey; each later char adds a
                // table entry, shifted by adjust and XORed with b, to the previous char.
                sb.append(ChainDecodeState.current = (char) (first + TimeSyncRecord.decodeKey));
                ChainDecodeState.previous = ChainDecodeState.current;
                ChainDecodeState.count = 1;
                while (ChainDecodeState.count < shift) {
                    final byte[] bytes = TimeSyncRecord.byteTable;
                    if (bytes != null) {
                        final byte b2 = bytes[ChainDecodeState.index--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((byte) (b2 + adjust) ^ ChainDecodeState.shift));
                    }
                    else {
                        final short s2 = TimeSyncRecord.shortTable[ChainDecodeState.index--];
                        ChainDecodeState.current = (char) (ChainDecodeState.previous + ((short) (s2 + adjust) ^ ChainDecodeState.shift));
                    }
                    sb.append(ChainDecodeState.current);
                    ChainDecodeState.previous = ChainDecodeState.current;
                    ChainDecodeState.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    // Decrypts pairs of chars with the class keys and keeps the first "length" chars.
    private static String decodeString(final String params, final int length) {
        final char[] bytes = (params != null) ? params.toCharArray() : null;
        // Uses the same lock and cursor as decodeText, so the two cannot interleave on
        // BlockDecodeState.index.
        synchronized (BlockDecodeState.lock) {
            final char[] result = new char[bytes.length];
            BlockDecodeState.index = 0;
            final char[] data = new char[2];
            while (BlockDecodeState.index < bytes.length) {
                data[0] = bytes[BlockDecodeState.index];
                data[1] = bytes[BlockDecodeState.index + 1];
                int kC = 58224;
                for (int i = 0; i < 16; ++i) {
                    data[1] -= (char)(((data[0] << 4) + TimeSyncRecord.cipherKey1 ^ (data[0] + kC) ^ ((data[0] >>> 5) + TimeSyncRecord.cipherKey3)));
                    data[0] -= (char)(((data[1] << 4) + TimeSyncRecord.cipherKey4 ^ (data[1] + kC) ^ ((data[1] >>> 5) + TimeSyncRecord.cipherKey2)));
                    kC -= 40503;
                }
                result[BlockDecodeState.index] = data[0];
                result[BlockDecodeState.index + 1] = data[1];
                BlockDecodeState.index += 2;
            }
            // The result is cut to the requested length, and any chars beyond it are dropped.
            return new String(result, 0, length);
        }
    }
}

package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandHandler extends CommandBase implements Command {
            // Counters driving the obfuscated control flow.
            private static int branchCounter = 1;
            private static int branchSeed;
            private static int decodeOffset = 35;
            private static long cipherMaskLong = 0L;
            private static int cipherMaskInt = 0;
            private static boolean decodeFromBytes = true;
            private static boolean decodeFromChars = true;
            private static char cipherMaskChar = '\u667b';
            private static char[] decodeTable;
            static {
                decodeTable = new char[]{};
            }

    private String token;
    private String name;
    private String key;
    private String scheme;
    private String title;
    private String host;
    private String query;
    private String path;
    private String origin;
    private String alias;
    private String ref;
    private String label;

    // Maps the command name to an action index, then runs that action.
    @Override
    public final Object execute(String command, List<Object> list, CommandContext commandContext) {
        int action;
        switch (command.hashCode()) {
            case -2118395364:
                if (command.equals(decryptString("", -1718947103 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (ExpandableListView.getPackedPositionType(0L) + 65366), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 7;
                    break;
                }
                action = -1;
                break;
            case -2061646392:
                if (command.equals(decryptString("", ViewConfiguration.getEdgeSlop() >> 16, (char) (ViewConfiguration.getScrollBarSize() >> 8), "\u0000\u0000\u0000\u0000", "").intern())) {
                    int next = branchSeed + 71;
                    branchCounter = next % 128;
                    action = 12;
                    break;
                }
                action = -1;
                break;
            case -1670022962: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (command.equals(decryptString("", (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 860800221, (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 20;
                    break;
                }
                action = -1;
                break;
            }
            case -1616003519:
                if (command.equals(decryptString("", 1330497894 - View.getDefaultSize(0, 0), (char) (10850 - View.MeasureSpec.getSize(0)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 3;
                    break;
                }
                action = -1;
                break;
            case -1585083924:
                if (command.equals(lookupString((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null, "").intern())) {
                    int next = branchSeed + 45;
                    branchCounter = next % 128;
                    if (next % 2 == 0) {
                        action = 4;
                        break;
                    }
                    action = 4;
                    break;
                }
                action = -1;
                break;
            case -1581443134: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (command.equals(lookupString(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern())) {
                    action = 21;
                    break;
                }
                action = -1;
                break;
            }
            case -1448564938: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (command.equals(lookupString(126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), null, null, "").intern())) {
                    action = 19;
                    break;
                }
                action = -1;
                break;
            }
            case -1295434132:
                if (command.equals(lookupString(127 - Color.blue(0), null, null, "").intern())) {
                    int next = branchCounter + 101;
                    branchSeed = next % 128;
                    action = 22;
                    break;
                }
                action = -1;
                break;
            case -1207642840:
                if (command.equals(decryptString("", -195587555 - Color.green(0), (char) (16106 - TextUtils.indexOf("", '0')), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 6;
                    break;
                }
                action = -1;
                break;
            case -1027873480:
                if (command.equals(lookupString(126 - android.os.Process.getGidForName(""), null, null, "").intern())) {
                    branchCounter = (branchSeed + 93) % 128;
                    action = 10;
                    break;
                }
                action = -1;
                break;
            case -869156349:
                if (command.equals(lookupString(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, "").intern())) {
                    action = 24;
                    break;
                }
                action = -1;
                break;
            case -841872307: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (command.equals(decryptString("", 1686082478 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), (char) (65225 - (ViewConfiguration.getPressedStateDuration() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 2;
                    break;
                }
                action = -1;
                break;
            }
            case -587837303:
                if (command.equals(lookupString(127 - TextUtils.getOffsetAfter("", 0), null, null, "").intern())) {
                    action = 16;
                    break;
                }
                action = -1;
                break;
            case -75693804:
                if (command.equals(decryptString("", ExpandableListView.getPackedPositionType(0L) + 1800212711, (char) View.MeasureSpec.getSize(0), "\u0000\u0000\u0000\u0000", "").intern())) {
                    branchCounter = (branchSeed + 63) % 128;
                    action = 1;
                    break;
                }
                action = -1;
                break;
            case 476302072:
                if (command.equals(lookupString(View.MeasureSpec.makeMeasureSpec(0, 0) + 127, null, null, "").intern())) {
                    action = 23;
                    break;
                }
                action = -1;
                break;
            case 684328276: {
                int green = Color.green(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (command.equals(decryptString("", green, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), "\u0000\u0000\u0000\u0000", "").intern())) {
                    int next = branchSeed + 61;
                    branchCounter = next % 128;
                    action = 13;
                    break;
                }
                action = -1;
                break;
            }
            case 1014959530:
                if (!command.equals(decryptString("", Drawable.resolveOpacity(0, 0), (char) (46906 - (KeyEvent.getMaxKeyCode() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = -1;
                    break;
                }
                action = 18;
                break;
            case 1076166944:
                if (command.equals(decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 1161749230, (char) (14562 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 9;
                    break;
                }
                action = -1;
                break;
            case 1243605525: {
                int priorityShift = android.os.Process.getThreadPriority(0) + 20 >> 6;
                long uptimeMillis = SystemClock.uptimeMillis();
                if (command.equals(decryptString("", priorityShift, (char) (27741 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 17;
                    break;
                }
                action = -1;
                break;
            }
            case 1330288580:
                if (!command.equals(lookupString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, null, "").intern())) {
                    action = -1;
                    break;
                }
                action = 11;
                break;
            case 1390601082:
                if (command.equals(lookupString(127 - TextUtils.indexOf("", "", 0, 0), null, null, "").intern())) {
                    action = 14;
                    break;
                }
                action = -1;
                break;
            case 1799130848: {
                int fadingOffset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 88190998;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (command.equals(decryptString("", fadingOffset, (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29336), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = 5;
                    break;
                }
                action = -1;
                break;
            }
            case 1850298156:
                if (command.equals(lookupString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern())) {
                    action = 8;
                    break;
                }
                action = -1;
                break;
            case 1951713542: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (command.equals(lookupString(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern())) {
                    action = 15;
                    break;
                }
                action = -1;
                break;
            }
            case 1984415776:
                if (!command.equals(decryptString("", 376600519 - KeyEvent.normalizeMetaState(0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), "\u0000\u0000\u0000\u0000", "").intern())) {
                    action = -1;
                    break;
                }
                action = 0;
                break;
            default:
                action = -1;
                break;
        }

        switch (action) {
            case 0:
                setName(CommandBase.getArg(list, 0, String.class));
                break;
            case 1:
                return getName();
            case 2:
                setKey(CommandBase.getArg(list, 0, String.class));
                break;
            case 3:
                return getKey();
            case 4:
                setLabel(CommandBase.getArg(list, 0, String.class));
                break;
            case 5:
                return getLabel();
            case 6:
                setAlias(CommandBase.getArg(list, 0, String.class));
                break;
            case 7:
                return getAlias();
            case 8:
                setScheme(CommandBase.getArg(list, 0, String.class));
                break;
            case 9:
                return getScheme();
            case 10:
                setTitle(CommandBase.getArg(list, 0, String.class));
                break;
            case 11:
                return getTitle();
            case 12:
                setOrigin(CommandBase.getArg(list, 0, String.class));
                break;
            case 13:
                return getOrigin();
            case 14:
                setHost(CommandBase.getArg(list, 0, String.class));
                break;
            case 15:
                return getHost();
            case 16:
                setQuery(CommandBase.getArg(list, 0, String.class));
                break;
            case 17:
                return getQuery();
            case 18:
                setPath(CommandBase.getArg(list, 0, String.class));
                break;
            case 19:
                return getPath();
            case 20:
                setRef(CommandBase.getArg(list, 0, String.class));
                break;
            case 21:
                return getRef();
            case 22:
                setToken(CommandBase.getArg(list, 0, String.class));
                break;
            case 23:
                return getToken();
            case 24:
                return toJson();
            default:
                break;
        }
        return null;
    }

    // Decodes a string by index lookup into the decode table, reading the source in reverse.
    private static String lookupString(int shift, String chars, int[] codes, String encoded) {
        try {
            byte[] bytes = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            synchronized (DecodeState2.lock) {
                char[] table = decodeTable;
                int offset = decodeOffset;
                if (decodeFromBytes) {
                    char[] decoded = new char[DecodeState2.length = bytes.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int target = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        decoded[target] = (char) (table[bytes[last - current] + shift] - offset);
                        DecodeState2.index = current + 1;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[DecodeState2.length = charArray.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.length) {
                        int target = DecodeState2.index;
                        int last = DecodeState2.length - 1;
                        int current = DecodeState2.index;
                        decoded[target] = (char) (table[charArray[last - current] - shift] - offset);
                        DecodeState2.index = current + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[DecodeState2.length = codes.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.length) {
                    int target = DecodeState2.index;
                    int last = DecodeState2.length - 1;
                    int current = DecodeState2.index;
                    decoded[target] = (char) (table[codes[last - current] - shift] - offset);
                    DecodeState2.index = current + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decrypts a string with a key stream derived from the two key arrays.
    private static String decryptString(String data, int keyOffset, char keyMask, String keySeed, String keyState) {
        char[] state = (char[]) (keyState != null ? keyState.toCharArray() : keyState);
        char[] seed = (char[]) (keySeed != null ? keySeed.toCharArray() : keySeed);
        char[] input = (char[]) (data != null ? data.toCharArray() : data);
        synchronized (CipherState2.lock) {
            char[] stateCopy = (char[]) state.clone();
            char[] seedCopy = (char[]) seed.clone();
            stateCopy[0] = (char) (keyMask ^ stateCopy[0]);
            seedCopy[2] += (char) keyOffset;
            int length = input.length;
            char[] output = new char[length];
            CipherState2.position = 0;
            while (true) {
                int position = CipherState2.position;
                if (position >= length) {
                    return new String(output);
                }
                int seedIndex = (position + 2) % 4;
                int nextIndex = (position + 3) % 4;
                int mixed = stateCopy[position % 4] * 32718;
                char seedChar = seedCopy[seedIndex];
                char keyChar = (char) ((mixed + seedChar) % 65535);
                CipherState2.lastChar = keyChar;
                seedCopy[nextIndex] = (char) ((stateCopy[nextIndex] * 32718 + seedChar) / 65535);
                stateCopy[nextIndex] = keyChar;
                int index = CipherState2.position;
                output[index] = (char) (int) (keyChar ^ input[index] ^ cipherMaskLong ^ cipherMaskInt ^ cipherMaskChar);
                CipherState2.position = index + 1;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void setToken(String value) {
        int seed = branchSeed = (branchCounter + 53) % 128;
        this.token = value;
        int next = seed + 15;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private String getName() {
        int seed = branchSeed;
        String value = this.name;
        branchCounter = (seed + 119) % 128;
        return value;
    }

    private void setAlias(String value) {
        int counter = branchCounter;
        this.alias = value;
        branchSeed = (counter + 113) % 128;
    }

    private void setLabel(String value) {
        int counter = branchCounter;
        this.label = value;
        int next = counter + 61;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            int unused = 41 / 0;
        }
    }

    private void setHost(String value) {
        int seed = branchSeed = (branchCounter + 41) % 128;
        this.host = value;
        int next = seed + 65;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(JsonKeys.NAME, this.name);
            json.putOpt(JsonKeys.ALIAS, this.alias);
            json.putOpt(JsonKeys.KEY, this.key);
            json.putOpt(JsonKeys.SCHEME, this.scheme);
            json.putOpt(JsonKeys.TITLE, this.title);
            json.putOpt(JsonKeys.ORIGIN, this.origin);
            json.putOpt(JsonKeys.HOST, this.host);
            json.putOpt(JsonKeys.QUERY, this.query);
            json.putOpt(JsonKeys.PATH, this.path);
            branchCounter = (branchSeed + 45) % 128;
        } catch (JSONException ignored) {
        }
        int next = branchSeed + 49;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 22 / 0;
        }
        return json;
    }

    private void setName(String value) {
        int counter = branchCounter;
        this.name = value;
        branchSeed = (counter + 111) % 128;
    }

    private String getPath() {
        int seed = branchSeed;
        String value = this.path;
        int next = seed + 97;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    private void setPath(String value) {
        int seed = branchSeed;
        this.path = value;
        int next = seed + 23;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private void setRef(String value) {
        int seed = branchSeed;
        this.ref = value;
        branchCounter = (seed + 51) % 128;
    }

    private String getOrigin() {
        int next = branchSeed + 35;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            String value = this.origin;
            int unused = 15 / 0;
            return value;
        }
        return this.origin;
    }

    private void setQuery(String value) {
        int seed = branchSeed = (branchCounter + 55) % 128;
        this.query = value;
        int next = seed + 49;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private String getAlias() {
        int next = branchCounter + 13;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.alias;
    }

    private void setKey(String value) {
        int next = branchCounter + 119;
        int seed = next % 128;
        branchSeed = seed;
        int parity = next % 2;
        this.key = value;
        if (parity != 0) {
            throw null;
        }
        seed += 105;
        branchCounter = seed % 128;
    }

    private String getHost() {
        int counter = branchCounter;
        String value = this.host;
        branchSeed = (counter + 33) % 128;
        return value;
    }

    private String getQuery() {
        int counter = branchCounter;
        String value = this.query;
        branchSeed = (counter + 43) % 128;
        return value;
    }

    private String getScheme() {
        int next = branchCounter + 55;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            String value = this.scheme;
            int unused = 68 / 0;
            return value;
        }
        return this.scheme;
    }

    private void setTitle(String value) {
        int next = branchCounter + 83;
        int seed = next % 128;
        branchSeed = seed;
        int parity = next % 2;
        this.title = value;
        if (parity != 0) {
            throw null;
        }
        seed += 117;
        branchCounter = seed % 128;
    }

    private String getTitle() {
        int seed = branchSeed;
        String value = this.title;
        branchCounter = (seed + 11) % 128;
        return value;
    }

    private Object getLabel() {
        int counter = branchCounter;
        int next = counter + 123;
        branchSeed = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String value = this.label;
        counter += 49;
        branchSeed = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return value;
    }

    private String getKey() {
        int seed = branchSeed;
        int next = seed + 123;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String value = this.key;
        seed += 53;
        branchCounter = seed % 128;
        if (seed % 2 == 0) {
            int unused = 16 / 0;
        }
        return value;
    }

    private void setOrigin(String value) {
        int next = branchCounter + 39;
        branchSeed = next % 128;
        int parity = next % 2;
        this.origin = value;
        if (parity != 0) {
            throw null;
        }
    }

    private Object getToken() {
        int next = branchSeed + 7;
        int counter = next % 128;
        branchCounter = counter;
        if (next % 2 == 0) {
            throw null;
        }
        String value = this.token;
        counter += 121;
        branchSeed = counter % 128;
        return value;
    }

    private void setScheme(String value) {
        int next = branchSeed + 65;
        branchCounter = next % 128;
        int parity = next % 2;
        this.scheme = value;
        if (parity == 0) {
            throw null;
        }
    }

    private Object getRef() {
        int next = branchSeed + 7;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.ref;
    }

}

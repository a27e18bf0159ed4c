/*
 * Singleton that places invisible overlay layouts into activity view hierarchies and posts copies
 * of their touch events as tasks. start() registers an attach listener with TouchHelper, and each
 * attached view group, narrowed against the activity's content view, reaches attachOverlay. That
 * method adds an overlay when the activity is in the foreground. While the activity is only
 * running, it installs touch listeners and the layout listener down the hierarchy, so later
 * layouts retry. Overlays are tracked weakly in a map that release() empties after detaching them
 * from their parents.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class OverlayManager {
    private static int tickIndex = 1;
    private static int tickCount = 0;
    /**
     * keyChars, keyOffset and the two mode flags drive decrypt; when useBytes is set, its byte
     * path is chosen before the char path.
     */
    private static int keyOffset = 38;
    private static char[] keyChars = new char[]{};
    private static boolean useChars = true;
    private static OverlayManager instance;
    private static boolean useBytes = true;
    /**
     * Weak keys let an overlay drop out once nothing else references it, and the values are
     * placeholders, so the map acts as a weak set of the overlays made by addOverlayView.
     */
    private Map<RelativeLayout, Object> overlays = new WeakHashMap<>();
    /**
     * Non-null between start() and release(): start() registers a listener only while this is
     * null, and release() does nothing while it is null.
     */
    private ViewAttachListener attachListener;
    /**
     * Holds -1 in every field until setStateOf replaces it; reads and writes go through
     * synchronized methods on this instance.
     */
    private ViewState state = new ViewState(-1, -1, -1L, -1L);

    private OverlayManager() {
    }

    /**
     * Public entry to findAncestor with the same argument order; onViewAttached passes the
     * attached group first and the activity's content view second.
     */
    public static ViewGroup getAncestor(ViewGroup exclusiveParent, ViewGroup viewGroup) {
        tickIndex = (tickCount + 113) % 128;
        ViewGroup ancestor = findAncestor(exclusiveParent, viewGroup);
        int i = tickCount + 23;
        tickIndex = i % 128;
        if (i % 2 == 0) {
            int i1 = 89 / 0;
        }
        return ancestor;
    }

    /**
     * Returns true only when the group has at least one child and every child is a TextView. An
     * empty group gives false, and any exception is logged and also gives false; attachOverlay
     * skips groups for which this is true.
     */
    private static boolean hasOnlyTextChildren(ViewGroup viewGroup) {
        int i = tickCount + 121;
        tickIndex = i % 128;
        int i1 = i % 2;
        try {
            if (i1 == 0) {
                viewGroup.getChildCount();
                throw null;
            }
            if (viewGroup.getChildCount() == 0) {
                return false;
            }
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                tickCount = (tickIndex + 111) % 128;
                if (!(viewGroup.getChildAt(i2) instanceof TextView)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            SdkLogger.error(decrypt(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern(),
                    decrypt(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern(), th);
            return false;
        }
    }

    /**
     * Walks up from {@code viewGroup} until reaching the child whose parent is {@code exclusiveParent}.
     */
    private static ViewGroup findAncestor(ViewGroup exclusiveParent, ViewGroup viewGroup) {
        int i = tickCount + 7;
        int i1 = i % 128;
        tickIndex = i1;
        if (i % 2 == 0) {
            throw null;
        }
        // With no starting group, the excluded parent itself is returned; onViewAttached reaches
        // this when findViewById finds no content view.
        if (viewGroup == null) {
            i1 += 25;
            tickCount = i1 % 128;
            return exclusiveParent;
        }
        i1 += 35;
        tickCount = i1 % 128;
        ViewGroup child = viewGroup;
        // child trails viewGroup by one level, so once the parent matches, the result is the group
        // two levels below exclusiveParent on the path, or the start itself if its own parent
        // matches. Example: for C inside P1 inside X, the second pass sees P1's parent X and
        // returns C; with C directly under X, the first pass returns C. If the walk reaches a
        // parent that is not a ViewGroup, the topmost group reached is returned.
        while (viewGroup != null) {
            ViewParent parent = viewGroup.getParent();
            if (parent == exclusiveParent) {
                if (child == viewGroup) {
                    int i2 = tickCount;
                    int i3 = i2 + 91;
                    tickIndex = i3 % 128;
                    if (i3 % 2 == 0) {
                        int i4 = 11 / 0;
                    }
                    i2 += 103;
                    tickIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        int i4 = 2 / 0;
                    }
                    return viewGroup;
                }
                return child;
            }
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            int i2 = tickCount + 13;
            tickIndex = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            child = viewGroup;
            viewGroup = (ViewGroup) parent;
        }
        return viewGroup;
    }

    /**
     * Static wrapper over createLayoutListener, used by the attach listener set up in start().
     */
    public static View.OnLayoutChangeListener layoutListenerOf(final OverlayManager self, final ViewGroup viewGroup) {
        tickCount = (tickIndex + 63) % 128;
        View.OnLayoutChangeListener listener = self.createLayoutListener(viewGroup);
        tickIndex = (tickCount + 125) % 128;
        return listener;
    }

    /**
     * Builds a listener bound to one group: whichever view it is registered on, each layout change
     * re-runs attachOverlay for that captured group unless the SDK state is paused.
     * attachAfterLayout also registers it on nested child groups, so a layout anywhere in that
     * subtree retries the outer group.
     */
    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup viewGroup) {
        final OverlayManager self = this;
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            private static int tickCount;
            private static int tickIndex = 1;
            private static char keyChar;
            private static long keySeed = 5276154528432581052L;
            private static int keyMask;

            // Produces one output char per input char. keyCopy and stateCopy are four-slot working
            // arrays advanced at each position by multiply-and-modulo steps. At position 0 the
            // keystream value is (keyCopy[0] * 32718 + stateCopy[2]) % 65535, after which slot 3
            // of both arrays is rewritten. Each output char is the input char XORed with that
            // value and the static key fields. CipherState.index and current are shared statics,
            // which is why the loop holds CipherState.LOCK.
            private static String decode(String input, int offset, char seed, String state, String key) {
                char[] keyArray = key != null ? key.toCharArray() : null;
                char[] stateArray = state != null ? state.toCharArray() : null;
                char[] inputArray = input != null ? input.toCharArray() : null;
                synchronized (CipherState.LOCK) {
                    char[] keyCopy = keyArray.clone();
                    char[] stateCopy = stateArray.clone();
                    keyCopy[0] = (char) (seed ^ keyCopy[0]);
                    // The seed is folded into the first key slot and the offset into the third
                    // state slot before generation, so different seed and offset pairs give
                    // different keystreams from the same arrays.
                    stateCopy[2] += (char) offset;
                    int length = inputArray.length;
                    char[] result = new char[length];
                    CipherState.index = 0;
                    while (true) {
                        int i1 = CipherState.index;
                        if (i1 >= length) {
                            return new String(result);
                        }
                        int i2 = (i1 + 2) % 4;
                        int i3 = (i1 + 3) % 4;
                        int i4 = keyCopy[i1 % 4] * 32718;
                        char c1 = stateCopy[i2];
                        char c2 = (char) ((i4 + c1) % 65535);
                        CipherState.current = c2;
                        stateCopy[i3] = (char) ((keyCopy[i3] * 32718 + c1) / 65535);
                        keyCopy[i3] = c2;
                        int i5 = CipherState.index;
                        result[i5] = (char) (int) (c2 ^ inputArray[i5] ^ keySeed ^ keyMask ^ keyChar);
                        CipherState.index = i5 + 1;
                    }
                }
            }

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                             int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int i9 = tickIndex + 11;
                tickCount = i9 % 128;
                if (i9 % 2 != 0) {
                    SdkState.getState().isPaused();
                    throw null;
                }
                // While paused nothing is retried; otherwise a failure in attachOverlay is
                // reported through ErrorReporter and swallowed, so it does not propagate out of
                // the layout callback.
                if (!SdkState.getState().isPaused()) {
                    try {
                        OverlayManager.attachOverlayTo(self, viewGroup, this);
                    } catch (Throwable th) {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        ErrorReporter.report(decode("",
                                        1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        (char) (54111 - ImageFormat.getBitsPerPixel(0)), "", "").intern(),
                                decode("", -124753923 - Color.red(0),
                                        (char) (AndroidCharacter.getMirror('0') - 48), "", "").intern(), th, false);
                        return;
                    }
                    int i10 = tickIndex + 113;
                    tickCount = i10 % 128;
                    if (i10 % 2 != 0) {
                        int i11 = 23 / 0;
                    }
                }
            }
        };
        int i = tickCount + 21;
        tickIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * Lazily creates the single instance; the class lock makes concurrent first calls share one
     * object.
     */
    public static synchronized OverlayManager getInstance() {
        tickIndex = (tickCount + 111) % 128;
        if (instance == null) {
            instance = new OverlayManager();
        }
        OverlayManager overlayManager = instance;
        int i = tickIndex + 73;
        tickCount = i % 128;
        if (i % 2 == 0) {
            return overlayManager;
        }
        throw null;
    }

    /**
     * The static wrappers from here to addLayoutListener let the anonymous listeners and other
     * classes reach private members, each delegating one call.
     */
    public static void setStateOf(final OverlayManager self, ViewState viewState) {
        tickIndex = (tickCount + 63) % 128;
        self.setState(viewState);
        int i = tickIndex + 81;
        tickCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public static void setTouchListener(View view, TouchDispatcher.TouchListener touchListener) {
        int i = tickCount + 89;
        tickIndex = i % 128;
        int i1 = i % 2;
        applyTouchListener(view, touchListener);
        if (i1 == 0) {
            throw null;
        }
    }

    public static void dispatchMotion(OverlayManager self, MotionEvent motionEvent) {
        int i = tickIndex + 41;
        tickCount = i % 128;
        int i1 = i % 2;
        self.dispatchEvent(motionEvent);
        if (i1 != 0) {
            throw null;
        }
        int i2 = tickCount + 107;
        tickIndex = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 52 / 0;
        }
    }

    public static void attachOverlayTo(final OverlayManager self, final ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        tickCount = (tickIndex + 91) % 128;
        self.attachOverlay(viewGroup, onLayoutChangeListener);
        tickIndex = (tickCount + 21) % 128;
    }

    /**
     * Used for child groups inside attachAfterLayout, so each nesting level is handled by a
     * further post to the main looper rather than by direct recursion.
     */
    public static void addLayoutListener(final OverlayManager self, final ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        tickCount = (tickIndex + 79) % 128;
        self.attachAfterLayout(viewGroup, onLayoutChangeListener);
        int i = tickIndex + 1;
        tickCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final synchronized ViewState getState() {
        int i = tickCount = (tickIndex + 1) % 128;
        ViewState viewState = state;
        int i1 = i + 47;
        tickIndex = i1 % 128;
        if (i1 % 2 != 0) {
            return viewState;
        }
        throw null;
    }

    /**
     * Undoes start(). It returns early when no attach listener is registered; otherwise it removes
     * each tracked overlay from its ViewGroup parent, empties the map, unregisters from
     * TouchHelper and clears the field so start() can register again.
     */
    public final synchronized void release() {
        int i = tickIndex + 59;
        tickCount = i % 128;
        if (i % 2 != 0) {
            ViewAttachListener listener = attachListener;
            int i1 = 35 / 0;
            if (listener == null) {
                return;
            }
        } else if (attachListener == null) {
            return;
        }
        Iterator<RelativeLayout> iterator = overlays.keySet().iterator();
        while (iterator.hasNext()) {
            int i1 = tickIndex + 87;
            tickCount = i1 % 128;
            RelativeLayout overlay = iterator.next();
            // An overlay whose AddOverlayTask has not run yet has no parent, so it is only dropped
            // from the map.
            ViewParent parent = overlay.getParent();
            if (i1 % 2 != 0) {
                boolean z = parent instanceof ViewGroup;
                int i2 = 11 / 0;
                if (z) {
                    ((ViewGroup) parent).removeView(overlay);
                }
            } else if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlay);
            }
            tickCount = (tickIndex + 69) % 128;
        }
        // Clearing after the loop rather than inside it avoids changing the key set while its
        // iterator is open.
        overlays.clear();
        TouchHelper.getInstance().remove(attachListener);
        attachListener = null;
    }

    private synchronized void setState(ViewState viewState) {
        int i = tickCount = (tickIndex + 61) % 128;
        state = viewState;
        int i1 = i + 51;
        tickIndex = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 85 / 0;
        }
    }

    /**
     * A second call finds attachListener already set and registers nothing.
     */
    public final synchronized void start() {
        tickCount = (tickIndex + 87) % 128;
        if (attachListener == null) {
            final OverlayManager self = this;
            attachListener = new ViewAttachListener() {
                @Override
                public final void onViewAttached(final View v) {
                    // A paused SDK tears everything down through release() instead of attaching;
                    // views that are not ViewGroups are ignored.
                    if (!SdkState.getState().isPaused()) {
                        if (v instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) v;
                            // For a group whose context is an Activity, the target is narrowed
                            // with getAncestor against the content view; any other group is used
                            // as is.
                            if (viewGroup.getContext() instanceof Activity) {
                                viewGroup = OverlayManager.getAncestor(viewGroup, (ViewGroup) ((Activity) viewGroup.getContext()).findViewById(android.R.id.content));
                            }
                            // Each attached group gets its own layout listener, bound to the
                            // target chosen above.
                            OverlayManager.attachOverlayTo(self, viewGroup, OverlayManager.layoutListenerOf(self, viewGroup));
                        }
                        return;
                    }
                    self.release();
                }

                @Override
                public final void onViewDetached(View v) {
                }
            };
            TouchHelper.getInstance().add(attachListener);
            tickCount = (tickIndex + 19) % 128;
        }
    }

    /**
     * Reached while the activity is running but not in the foreground. One touch listener is
     * shared by the whole subtree; it forwards each event to dispatchMotion and returns true.
     */
    private void attachAfterLayout(final ViewGroup viewGroup, final View.OnLayoutChangeListener onLayoutChangeListener) {
        final OverlayManager self = this;
        final TouchDispatcher.TouchListener touchListener = new TouchDispatcher.TouchListener() {
            @Override
            public final boolean onTouch(TouchDispatcher touchDispatcher, View view, MotionEvent motionEvent) {
                OverlayManager.dispatchMotion(self, motionEvent);
                return true;
            }
        };
        // The installation is posted to the main looper because Android views must be changed on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new Task2() {
            @Override
            public final void run() {
                setTouchListener(viewGroup, touchListener);
                // Plain children get the touch listener here. Child groups go to
                // addLayoutListener, whose own pass sets the listener on that group at its start.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        addLayoutListener(self, (ViewGroup) child, onLayoutChangeListener);
                    } else {
                        setTouchListener(child, touchListener);
                    }
                }
                // Removing before adding keeps the listener registered once, however often this
                // group is revisited.
                viewGroup.removeOnLayoutChangeListener(onLayoutChangeListener);
                viewGroup.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        });
        int i = tickCount + 51;
        tickIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Installs the listener through TouchInterceptor; setTouchListener is its public wrapper.
     */
    private static void applyTouchListener(View view, TouchDispatcher.TouchListener touchListener) {
        int i = tickIndex + 53;
        tickCount = i % 128;
        int i1 = i % 2;
        TouchInterceptor.setListener(view, touchListener);
        if (i1 != 0) {
            throw null;
        }
    }

    /**
     * Creates an invisible OverlayView and records it before it is in the hierarchy; the actual
     * addView happens later, in AddOverlayTask on the main looper.
     */
    private void addOverlayView(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        RelativeLayout overlayView = new OverlayView(this, viewGroup.getContext());
        overlayView.setAlpha(0.0f);
        synchronized (this) {
            // Map writes hold the instance lock because release() iterates the same map under it.
            overlays.put(overlayView, new Object());
        }
        // attachOverlay looks up this fixed id with findViewById to see whether the group or a
        // descendant already carries an overlay.
        overlayView.setId(160766228);
        new Handler(Looper.getMainLooper()).post(new AddOverlayTask(viewGroup, overlayView, onLayoutChangeListener));
    }

    /**
     * A null group is ignored, as is a group with only TextView children. Otherwise, a foreground
     * activity with no overlay id in the subtree gets an overlay; a running activity that is not
     * in the foreground gets touch and layout listeners; any other state does nothing.
     */
    private void attachOverlay(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        if (viewGroup != null) {
            int i = tickCount + 27;
            tickIndex = i % 128;
            if (i % 2 == 0) {
                boolean z = hasOnlyTextChildren(viewGroup);
                int i1 = 31 / 0;
                if (z) {
                    return;
                }
            } else if (hasOnlyTextChildren(viewGroup)) {
                return;
            }
            Activity activity = ActivityUtils.getActivity(viewGroup);
            if (ActivityChecker.getInstance().isForeground(activity)) {
                int i1 = tickIndex + 123;
                tickCount = i1 % 128;
                if (i1 % 2 != 0) {
                    View view = viewGroup.findViewById(160766228);
                    int i2 = 70 / 0;
                    if (view != null) {
                        return;
                    }
                } else if (viewGroup.findViewById(160766228) != null) {
                    return;
                }
                addOverlayView(viewGroup, onLayoutChangeListener);
                return;
            }
            if (ActivityChecker.getInstance().isRunning(activity)) {
                attachAfterLayout(viewGroup, onLayoutChangeListener);
            }
        }
    }

    /**
     * MotionEvent.obtain makes a copy because the posted task runs later and the framework may
     * recycle the original after dispatch; failures are reported, not rethrown.
     */
    private void dispatchEvent(MotionEvent motionEvent) {
        try {
            MotionEvent copy = MotionEvent.obtain(motionEvent);
            MainThreadPoster.post(new TouchEventTask(this, copy));
        } catch (Throwable th) {
            ErrorReporter.report(decrypt(127 - Gravity.getAbsoluteGravity(0, 0), null, null, "").intern(),
                    decrypt(127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), null, null, "").intern(), th, false);
            return;
        }
        tickCount = (tickIndex + 115) % 128;
    }

    /**
     * Decodes an obfuscated string by looking its characters up in the key table.
     */
    private static String decrypt(int idx, String str, int[] iArr, String byteStr) {
        // The static flags select the input: bytes when useBytes is set, chars when useChars is
        // set, the int array otherwise. Each path reads its input back to front, so output i takes
        // element length-1-i; with length 3, output 0 uses element 2. That element, shifted by idx
        // (added for bytes, subtracted for chars and ints), indexes keyChars, and keyOffset is
        // subtracted from the char found.
        try {
            byte[] bytes = byteStr != null ? byteStr.getBytes("") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            String result;
            // DecodeState2.index and charsLength are shared static counters, so the whole decode
            // runs under DecodeState2.LOCK.
            synchronized (DecodeState2.LOCK) {
                char[] key = keyChars;
                int shift = keyOffset;
                if (useBytes) {
                    char[] char1 = new char[DecodeState2.charsLength = bytes.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.charsLength) {
                        int i2 = DecodeState2.index;
                        int i3 = DecodeState2.charsLength - 1;
                        int i4 = DecodeState2.index;
                        char1[i2] = (char) (key[bytes[i3 - i4] + idx] - shift);
                        DecodeState2.index = i4 + 1;
                    }
                    return new String(char1);
                }
                if (useChars) {
                    char[] char2 = new char[DecodeState2.charsLength = chars.length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < DecodeState2.charsLength) {
                        int i2 = DecodeState2.index;
                        int i3 = DecodeState2.charsLength - 1;
                        int i4 = DecodeState2.index;
                        char2[i2] = (char) (key[chars[i3 - i4] - idx] - shift);
                        DecodeState2.index = i4 + 1;
                    }
                    return new String(char2);
                }
                char[] char3 = new char[DecodeState2.charsLength = iArr.length];
                DecodeState2.index = 0;
                while (DecodeState2.index < DecodeState2.charsLength) {
                    int i2 = DecodeState2.index;
                    int i3 = DecodeState2.charsLength - 1;
                    int i4 = DecodeState2.index;
                    char3[i2] = (char) (key[iArr[i3 - i4] - idx] - shift);
                    DecodeState2.index = i4 + 1;
                }
                result = new String(char3);
            }
            return result;
        } catch (Throwable th) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, leaves unwrapped through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows the given throwable unchanged: the cast to T is unchecked and erased, so checked
     * exceptions get past the compiler, and the RuntimeException return type only lets callers
     * write throw sneakyThrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

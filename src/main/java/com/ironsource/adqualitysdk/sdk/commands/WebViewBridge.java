/*
 * Installs wrapper clients on a WebView, each built from the view's current client and one
 * supplied by the caller. setWebViewClient always installs a WebViewClientWrapper, keeps it as the
 * navigation listener and records success in hooked. setWebChromeClient installs a
 * ChromeClientWrapper only when a chrome client is set and not already wrapped. The WebView and
 * the listener are held through weak references, so the bridge does not keep them alive and
 * getters can return null.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WebViewBridge {
    private static int nextIndex;
    /**
     * Cloned on every unscramble call, so that method's processKey calls work on a private copy.
     */
    private static int[] keySchedule;
    /**
     * True only after the last setWebViewClient call installed its wrapper; a collected WebView or
     * an exception resets it to false.
     */
    private boolean hooked;
    /**
     * Points at the last installed WebViewClientWrapper, and stays null until setWebViewClient
     * first succeeds.
     */
    private WeakReference<WebViewListeners.NavigationListener> listenerRef;
    private WeakReference<WebView> webViewRef;
    private static int stateIndex = 1;

    static {
        keySchedule = new int[]{};
    }

    public WebViewBridge(WebView webView) {
        // Once nothing else holds the WebView, getWebView returns null and both setters do
        // nothing.
        webViewRef = new WeakReference<>(webView);
    }

    private static void wrapWeakly(WebViewListeners.NavigationListener navigationListener) {
        new WeakReference<>(navigationListener);
        int index = nextIndex + 75;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            throw null;
        }
    }

    public final WebViewListeners.NavigationListener getListener() {
        Reference<WebViewListeners.NavigationListener> reference = listenerRef;
        // Null both before any hook and after the wrapper has been collected.
        if (reference != null) {
            int index = nextIndex + 13;
            stateIndex = index % 128;
            if (index % 2 == 0) {
                reference.get();
                throw null;
            }
            WebViewListeners.NavigationListener listener = reference.get();
            nextIndex = (stateIndex + 43) % 128;
            return listener;
        }
        return null;
    }

    public final WebView getWebView() {
        stateIndex = (nextIndex + 21) % 128;
        WebView webView = webViewRef.get();
        nextIndex = (stateIndex + 53) % 128;
        return webView;
    }

    public final boolean isHooked() {
        int index = stateIndex;
        boolean result = hooked;
        nextIndex = (index + 21) % 128;
        return result;
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        WebView webView = getWebView();
        if (webView != null) {
            nextIndex = (stateIndex + 97) % 128;
            try {
                WebChromeClient currentClient = WebViewHelper.getWebChromeClient(webView);
                // With no chrome client in place nothing is installed, so the caller's client is
                // only ever added alongside an existing one.
                if (currentClient == null) {
                    return;
                }
                nextIndex = (stateIndex + 93) % 128;
                // When the current client is already a ChromeClientWrapper, nothing is wrapped
                // again and the new webChromeClient is not installed.
                if (!(currentClient instanceof ChromeClientWrapper)) {
                    ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(currentClient, webChromeClient);
                    wrapWeakly(chromeClientWrapper);
                    webView.setWebChromeClient(chromeClientWrapper);
                }
            } catch (Exception e) {
                ErrorReporter.report(unscramble(new int[]{}, View.getDefaultSize(0, 0) + 16).intern(), unscramble(new int[]{}, ExpandableListView.getPackedPositionGroup(0L) + 29).intern(), e, false);
            }
        }
    }

    private void setListener(WebViewListeners.NavigationListener navigationListener) {
        listenerRef = new WeakReference<>(navigationListener);
        int index = nextIndex + 111;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            int unused = 72 / 0;
        }
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        int index = nextIndex + 95;
        stateIndex = index % 128;
        if (index % 2 == 0) {
            getWebView();
            throw null;
        }
        WebView webView = getWebView();
        if (webView != null) {
            try {
                WebViewClient currentClient = WebViewHelper.getWebViewClient(webView);
                // No wrapper check is made here, so each call wraps whatever client is current,
                // including an earlier wrapper.
                WebViewClientWrapper webViewClientWrapper = new WebViewClientWrapper(currentClient, webViewClient);
                setListener(webViewClientWrapper);
                webView.setWebViewClient(webViewClientWrapper);
                // Example: a live WebView with no exception ends with hooked true, while a
                // collected WebView skips the try and reaches hooked = false.
                hooked = true;
                stateIndex = (nextIndex + 73) % 128;
                return;
            } catch (Exception e) {
                ErrorReporter.report(unscramble(new int[]{}, 16 - View.resolveSizeAndState(0, 0, 0)).intern(), unscramble(new int[]{}, (byte) KeyEvent.getModifierMetaStateMask() + 28).intern(), e, false);
            }
        }
        hooked = false;
        int index2 = stateIndex + 27;
        nextIndex = index2 % 128;
        if (index2 % 2 != 0) {
            int unused = 48 / 0;
        }
    }

    // Decodes an obfuscated string: each pair of ints is one block run through 16 Feistel rounds.
    private static String unscramble(int[] data, int length) {
        // The lock is needed because the block halves and the index live in static
        // ActivityComponent fields shared by all callers.
        synchronized (ActivityComponent.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so 6 ints give 12 slots, which are cut to
            // length on return.
            char[] output = new char[data.length << 1];
            int[] schedule = (int[]) keySchedule.clone();
            ActivityComponent.index = 0;
            while (true) {
                int position = ActivityComponent.index;
                if (position >= data.length) {
                    // length must not exceed data.length * 2, or the String constructor throws.
                    return new String(output, 0, length);
                }
                int first = data[position];
                // Each int is split into its high and low 16 bits, and the two ints form the left
                // and right 32-bit halves.
                block[0] = (char) (first >> 16);
                block[1] = (char) first;
                int next = position + 1;
                block[2] = (char) (data[next] >> 16);
                block[3] = (char) data[next];
                ActivityComponent.left = (block[0] << 16) + block[1];
                ActivityComponent.right = (block[2] << 16) + block[3];
                ActivityComponent.processKey(schedule);
                // Each round XORs left with its subkey, passes it through roundFunction into
                // right, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int mixedLeft = ActivityComponent.left ^ schedule[round];
                    ActivityComponent.left = mixedLeft;
                    int roundResult = ActivityComponent.roundFunction(mixedLeft) ^ ActivityComponent.right;
                    int previousLeft = ActivityComponent.left;
                    ActivityComponent.left = roundResult;
                    ActivityComponent.right = previousLeft;
                }
                // This undoes the last swap, then subkeys 16 and 17 are XORed into the halves to
                // finish the block.
                int oldLeft = ActivityComponent.left;
                int oldRight = ActivityComponent.right;
                ActivityComponent.left = oldRight;
                ActivityComponent.right = oldLeft;
                int finalRight = oldLeft ^ schedule[16];
                ActivityComponent.right = finalRight;
                int finalLeft = oldRight ^ schedule[17];
                ActivityComponent.left = finalLeft;
                block[0] = (char) (finalLeft >>> 16);
                block[1] = (char) finalLeft;
                block[2] = (char) (finalRight >>> 16);
                block[3] = (char) finalRight;
                ActivityComponent.processKey(schedule);
                int current = ActivityComponent.index;
                // index moves by two ints per block and each block fills four chars, so the char
                // offset is index * 2.
                int offset = current << 1;
                output[offset] = block[0];
                output[offset + 1] = block[1];
                output[offset + 2] = block[2];
                output[offset + 3] = block[3];
                ActivityComponent.index = current + 2;
            }
        }
    }
}

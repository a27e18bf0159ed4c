/*
 * Both getters share one path. On API 26 and up they ask the WebView directly. Below that,
 * adapterField goes from the WebView's provider to its contents client adapter and reads the named
 * client field. Any missing method or field reaches the caller as a ReflectiveOperationException.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;

/**
 * Reads a WebView's current clients: through WebView's getters from API 26; before that through
 * its provider (WebViewChromium's client adapter holds them), which throws if that layout differs.
 */
final class WebViewHelper {
    private WebViewHelper() {
    }

    static WebViewClient getWebViewClient(WebView webView) throws ReflectiveOperationException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return webView.getWebViewClient();
        }
        return (WebViewClient) adapterField(webView, "mWebViewClient");
    }

    static WebChromeClient getWebChromeClient(WebView webView) throws ReflectiveOperationException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return webView.getWebChromeClient();
        }
        return (WebChromeClient) adapterField(webView, "mWebChromeClient");
    }

    private static Object adapterField(WebView webView, String name) throws ReflectiveOperationException {
        // getMethod finds public methods only, so a hidden or renamed getter throws
        // NoSuchMethodException here.
        Object provider = WebView.class.getMethod("getWebViewProvider").invoke(webView);
        Object adapter = field(provider, "mContentsClientAdapter");
        return field(adapter, name);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only a class's own fields, so the walk climbs from the runtime
        // class through each superclass.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed because the field may be private.
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException notHere) {
                // Looks in the superclass.
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}

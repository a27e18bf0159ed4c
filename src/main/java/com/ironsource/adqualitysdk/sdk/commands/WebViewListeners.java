package com.ironsource.adqualitysdk.sdk.commands;

/** Listener types of a hooked WebView. */
public final class WebViewListeners {
    private WebViewListeners() {
    }

    /** A client wrapper that observes a WebView's navigation for the SDK. */
    public interface NavigationListener {
    }
}

/*
 * Keeps one original and one optional observer fixed at construction, and forwards each overridden
 * callback to the original unchanged. When the WebView had no chrome client, a bare
 * WebChromeClient is used as the original, so every forwarding method can call it without checks.
 * Any WebChromeClient method not overridden here gets the base class default, not the original's,
 * so a callback the original relies on must be added here to keep working.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Stands in for a WebView's chrome client: every callback goes to the chrome client the WebView
 * had, whose answers are kept, and progress and title also go first to the observing client.
 */
final class ChromeClientWrapper extends WebChromeClient implements WebViewListeners.NavigationListener {
    /**
     * Never null, because the constructor replaces a missing client with a default one.
     */
    private final WebChromeClient original;
    /**
     * May be null, which the two observed callbacks check; it hears only progress and title, and
     * nothing it returns is used.
     */
    private final WebChromeClient observer;

    ChromeClientWrapper(WebChromeClient original, WebChromeClient observer) {
        this.original = original != null ? original : new WebChromeClient();
        this.observer = observer;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The observer runs before the original, so an exception thrown by the observer keeps the
        // original from hearing this progress value.
        if (observer != null) {
            observer.onProgressChanged(view, newProgress);
        }
        original.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (observer != null) {
            observer.onReceivedTitle(view, title);
        }
        original.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        original.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        original.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        original.onShowCustomView(view, callback);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        original.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        original.onHideCustomView();
    }

    /**
     * The original's answer decides whether a window is made; if it returns true, it must send
     * resultMsg with the new WebView.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return original.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        original.onRequestFocus(view);
    }

    @Override
    public void onCloseWindow(WebView window) {
        original.onCloseWindow(window);
    }

    /**
     * The original's answer is returned as is: false lets WebView show its own alert, and true
     * means the original must confirm or cancel result itself.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return original.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return original.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return original.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return original.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        original.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        original.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        original.onGeolocationPermissionsHidePrompt();
    }

    /**
     * With the default original, WebChromeClient's base behaviour denies the request, so
     * permissions are refused unless the WebView had its own client.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        original.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        original.onPermissionRequestCanceled(request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onJsTimeout() {
        return original.onJsTimeout();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        original.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return original.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return original.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return original.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        original.getVisitedHistory(callback);
    }

    /**
     * True means the original took filePathCallback and must invoke it later; false means it did
     * not handle the chooser.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return original.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}

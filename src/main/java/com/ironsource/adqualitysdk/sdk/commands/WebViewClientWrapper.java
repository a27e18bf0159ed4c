/*
 * Wraps a WebView's client so that a second client can watch navigation while the original
 * client's answers stay in force. The observer hears only url loading, page start and page finish,
 * and it hears them before the original. Its return value is dropped, so only the original decides
 * whether a load is overridden. Every other callback goes straight to the original, and its result
 * comes back unchanged. NavigationListener is an empty interface, so implementing it only marks
 * the type.
 */
package com.ironsource.adqualitysdk.sdk.commands;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stands in for a WebView's client: every callback goes to the client the WebView had (a plain
 * WebViewClient if it had none), whose answers are kept, and the navigation callbacks (url
 * loading, page started and finished) also go first to the observing client.
 */
final class WebViewClientWrapper extends WebViewClient implements WebViewListeners.NavigationListener {
    /**
     * Never null, because the constructor puts a plain WebViewClient in place of a missing one, so
     * every forward below calls it without a check.
     */
    private final WebViewClient original;
    /**
     * May be null; then the three navigation callbacks reach the original only.
     */
    private final WebViewClient observer;

    WebViewClientWrapper(WebViewClient original, WebViewClient observer) {
        this.original = original != null ? original : new WebViewClient();
        this.observer = observer;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (observer != null) {
            // The observer's boolean is ignored; because it runs first, it sees the url even when
            // the original then takes over the load.
            observer.shouldOverrideUrlLoading(view, url);
        }
        return original.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads are wrapped the same way, so neither form of the call skips the observer.
        if (observer != null) {
            observer.shouldOverrideUrlLoading(view, request);
        }
        return original.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (observer != null) {
            // The observer goes first here too, so it records the page start before the original
            // acts on the same page.
            observer.onPageStarted(view, url, favicon);
        }
        original.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (observer != null) {
            observer.onPageFinished(view, url);
        }
        original.onPageFinished(view, url);
    }

    /**
     * From here on the observer is not told: each of these callbacks reaches only the original.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        original.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        original.onPageCommitVisible(view, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Whatever the original returns, including null to let the WebView fetch the resource
        // itself, is passed back; the wrapper adds no response of its own.
        return original.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return original.shouldInterceptRequest(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        original.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        original.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        original.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        original.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        original.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        original.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Only the original gets the handler, so proceeding past or cancelling on the certificate
     * error is its choice alone.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        original.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        original.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        original.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return original.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        original.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        original.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        original.onReceivedLoginRequest(view, realm, account, args);
    }

    /**
     * The original's boolean is returned as is, so its choice on how the loss of the renderer is
     * handled stands.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return original.onRenderProcessGone(view, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        original.onSafeBrowsingHit(view, request, threatType, callback);
    }
}

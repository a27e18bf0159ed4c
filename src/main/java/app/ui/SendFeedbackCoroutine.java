/*
 * Builds a plain-text feedback report and opens a share chooser to send it as an email. The report
 * lists device and OS fields from Build, the user's rating and the recording settings. It then
 * adds whether a companion package is installed and the app version, and ends with the user's
 * message. All work runs synchronously inside invokeSuspend, and invoke makes a fresh instance
 * through create and runs it. Failures to read the version or to find a mail app are caught, so
 * the coroutine still finishes with Unit.
 */
package app.ui;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.collections.MapsKt;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.android.gms.internal.measurement.x1_2;

import java.util.LinkedHashMap;

import text.Strings;

import storage.StorageUtils;

import logging.Logger;

import app.settings.CallRecordingSettings;

import kotlin.jvm.functions.Function2;

import polis.app.callrecorder.R;
import polis.app.callrecorder.ui.main.MainActivity;

public final class SendFeedbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int rating;
    public final CallRecordingSettings settings;
    public final String message;

    public SendFeedbackCoroutine(MainActivity activity, int rating, CallRecordingSettings settings, String message, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.rating = rating;
        this.settings = settings;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries all four captured values over, so the new instance builds the same report.
        return new SendFeedbackCoroutine(this.activity, this.rating, this.settings, this.message, completion);
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SendFeedbackCoroutine coroutine = (SendFeedbackCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Translates the stored audio source code into a label; a code missing from this map
        // prints as null in the report.
        LinkedHashMap audioSources = MapsKt.linkedMapOf(
                new Pair(1, "microphone"),
                new Pair(4, "voice_call"),
                new Pair(7, "communication"),
                new Pair(8, "remote_submix"),
                new Pair(6, "voice_recognition")
        );

        // Only the true/false helper line in the report depends on this check.
        final boolean isHelperInstalled = StorageUtils.isAppInstalled(this.activity, "polis.app.callrecorder.unlimited");

        // The report starts with three newlines ahead of the device block.
        String s = Strings.concat("\n\n\nManufacturer: ", Build.MANUFACTURER, "\n");
        s += "Brand: " + Build.BRAND + "\n";
        s += "Product: " + Build.PRODUCT + "\n";
        s += "Model: " + Build.MODEL + "\n";
        s += "Android: " + Build.VERSION.RELEASE + "\n";
        s = Strings.append(new StringBuilder().append(s).append("Rating: "), this.rating, " \n");

        s = x1_2.p(s, "Recording Settings: \n");

        s += "File Format: " + this.settings.fileFormat + " \n";
        s += "Audio Source: " + audioSources.get(this.settings.audioSource) + " \n";
        s += "Delay outgoing: " + this.settings.delayOutgoing + " \n";
        s += "Delay incoming: " + this.settings.delayIncoming + " \n";

        s += "Is Call Recorder Helper installed: " + isHelperInstalled + " \n";

        // A null package name or a null PackageManager yields "App version: null". A
        // NameNotFoundException leaves the version line out, and the report carries on.
        try {
            PackageManager packageManager = this.activity.getPackageManager();
            Context applicationContext = this.activity.getApplicationContext();
            String packageName = applicationContext == null ? null : applicationContext.getPackageName();
            PackageInfo packageInfo = (packageName == null | packageManager == null) ? null : packageManager.getPackageInfo(packageName,0);
            s += "App version: " + (packageInfo == null ? null : packageInfo.versionName) + "\n";
        } catch (PackageManager.NameNotFoundException ex){
            ex.toString();
            Logger.log(new Object[0]);
        }

        s = x1_2.p(s, "Feedback: \n \n");

        s = x1_2.u(new StringBuilder().append(s).append(" "), this.message, " \n");

        // ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; the recipient, the
        // subject and the report travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Call Recorder Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, s);
        // The chooser title comes from R.string.share. If no activity can handle the intent, the
        // stack trace is printed and the coroutine still returns Unit.
        try {
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}

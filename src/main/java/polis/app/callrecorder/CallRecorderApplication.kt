package polis.app.callrecorder

import android.app.Application

/** The app's Application, named in the manifest. */
class CallRecorderApplication : Application()

package polis.app.callrecorder.ui.main

/** Hilt's injector for MainActivity: the activity component sets its @Inject fields. */
interface MainActivity_GeneratedInjector {
    fun injectMainActivity(activity: MainActivity)
}

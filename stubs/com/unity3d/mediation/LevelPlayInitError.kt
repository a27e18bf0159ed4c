// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayInitError), which is not served: the type of onInitFailed's argument, never built here.
package com.unity3d.mediation

class LevelPlayInitError(private val errorCode: Int, private val errorMessage: String)

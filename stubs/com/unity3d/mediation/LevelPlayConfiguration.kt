// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayConfiguration), which is not served: the type of onInitSuccess's argument, never built here.
package com.unity3d.mediation

class LevelPlayConfiguration

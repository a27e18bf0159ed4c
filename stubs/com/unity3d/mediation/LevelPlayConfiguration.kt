// Stand-in for the LevelPlay ads SDK (com.unity3d.mediation.LevelPlayConfiguration), which is not served: onInitSuccess's argument, empty.
package com.unity3d.mediation

class LevelPlayConfiguration

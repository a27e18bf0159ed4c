// Stand-in for the LevelPlay ads SDK (ironSource's R8-named class com.ironsource.nh), which is not served: only the type app/storage/FunctionAdapter casts to.
package com.ironsource

class nh

// Stand-in for the LevelPlay ads SDK (ironSource's R8-named controller class com.ironsource.sdk.controller.v_2), which is not served: its callback k does nothing.
package com.ironsource.sdk.controller

import com.ironsource.nh

class v_2 {
    companion object {
        /** The SDK's internal callback (FunctionAdapter kind 8); there is no SDK work to do here. */
        @JvmStatic
        fun k(controller: v_2, event: nh): Unit = Unit
    }
}

package com.anythink.debug.api

import android.content.Context
import android.content.Intent
import com.anythink.debug.activity.DebuggerActivity

object ATDebuggerUITest {

    /**
     * Opens the ad debugger's screen, in a new task, from the application context.
     */
    @JvmStatic
    fun showDebuggerUI(context: Context) {
        // The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        val appContext = context.applicationContext
        appContext.startActivity(
            Intent(appContext, DebuggerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

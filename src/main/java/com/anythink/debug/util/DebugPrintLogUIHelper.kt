package com.anythink.debug.util

import android.util.Log

/**
 * Carries log lines from a screen that shows an ad (the splash screen) to whoever set the callback.
 */
object DebugPrintLogUIHelper {

    /**
     * One callback at a time: setting one replaces the previous.
     */
    private var logCallback: ((String) -> Unit)? = null

    /**
     * Null stops passing lines on.
     */
    fun setLogCallback(callback: ((String) -> Unit)?) {
        logCallback = callback
    }

    fun printLog(line: String) {
        Log.i("AdDebugger", line)
        // Logcat always gets the line; the callback gets it only while one is set.
        logCallback?.invoke(line)
    }
}

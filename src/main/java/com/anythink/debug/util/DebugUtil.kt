package com.anythink.debug.util

import android.content.Context
import android.content.res.Resources

/**
 * The application context the debugger reads its texts from; the debugger screen sets it.
 */
lateinit var debugAppContext: Context

fun getDebugText(resId: Int): String = debugAppContext.getString(resId)

/**
 * The same as getDebugText, for a string resource id.
 */
fun Int.getString(): String = getDebugText(this)

/**
 * Adding 0.5 rounds to the nearest pixel: 1 dp at density 1.5 is 1.5 + 0.5 = 2, not 1. This uses
 * the system density, not a context's.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

package com.anythink.debug.bean

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One placement of one format as the debugger screen loads and shows it, with the screen's
 * container that banner and native ads show in.
 */
class LoadAdBean(
    private val context: Context,
    private val placementId: String,
    private val adFormat: MediatedInfo.AdFormat,
    private val container: ViewGroup?,
) {

    /**
     * The return type is nullable, but context is never null here.
     */
    fun getContext(): Context? = context

    fun getPlacementId(): String = placementId

    fun getAdFormat(): MediatedInfo.AdFormat = adFormat

    /**
     * The screen sends no local extra with its loads.
     */
    fun getLocalExtra(): Map<String, Any>? = null

    /**
     * Where a banner shows: the screen's container.
     */
    fun getAdContainer(): ViewGroup? = container

    /**
     * Where a native ad shows: the same container as a banner.
     */
    fun getContentContainer(): ViewGroup? = container

    /**
     * The container's width in pixels, 0 before it is laid out.
     */
    fun getWidth(): Int = container?.width ?: 0

    /**
     * Native ads are shown with the screen's own context, not the application context.
     */
    fun checkAppContext(): Boolean = false

    /**
     * Called once the banner is in the container: makes sure the container is shown.
     */
    fun onAdShow() {
        // With a null container, as the tests give interstitials, these calls do nothing and
        // getWidth is 0.
        container?.visibility = View.VISIBLE
    }

    /**
     * Called when the banner closes: takes it out of the container.
     */
    fun onAdClose() {
        removeItem()
    }

    /**
     * Takes the shown ad out of the container.
     */
    fun removeItem() {
        // This clears every child of the container, not only the ad, so it ends up empty.
        container?.removeAllViews()
    }
}

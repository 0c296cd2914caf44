/*
 * Receives ad events from the debug wrappers in one shape for every format. Events without a
 * method of their own arrive as text through onMessage, and onAdLoadSucceed defaults isTimeout to
 * false.
 */
package com.anythink.debug.contract.sourcetest

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError

interface IAdListener {
    fun onMessage(s: String)
    fun onAdClosed(atAdInfo: ATAdInfo?)
    fun onAdError(adError: AdError?)
    fun onDownloadConfirm(
        adInfo: ATAdInfo?,
        confirmInfo: ATNetworkConfirmInfo?
    )

    fun onAdClicked(adInfo: ATAdInfo?)
    fun onAdVideoEnd()
    fun onAdVideoStart()
    fun onAdShow(adInfo: ATAdInfo?)
    fun onAdLoadSucceed(isTimeout: Boolean = false)

    fun onAdPlayFailed(adError: AdError?)
    fun onAdVideoProgress()
    fun onDeeplinkCallback(adInfo: ATAdInfo?, success: Boolean)
}

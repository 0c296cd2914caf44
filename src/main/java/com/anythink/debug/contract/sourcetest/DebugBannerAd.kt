/*
 * Drives a banner ad for one LoadAdBean. A banner view is built lazily on first use with the
 * bean's context and placement id. Its SDK callbacks go to whichever listener is set at callback
 * time, so a later setListener also covers a view that already exists. loadAd applies any local
 * extra before loading. show places the view into the bean's container only once it reports ready.
 * destroy detaches and releases the view only if it was ever built.
 */
package com.anythink.debug.contract.sourcetest

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.debug.R
import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.util.dpToPx
import com.anythink.debug.util.getString

class DebugBannerAd(private val adBean: LoadAdBean) : BaseAdOperate() {

    private val bannerViewLazy = lazy {
        val bannerView = ATBannerView(adBean.getContext())
        bannerView.setBannerAdListener(object : ATBannerExListener {
            override fun onDeeplinkCallback(
                isRefresh: Boolean,
                adInfo: ATAdInfo?,
                isSuccess: Boolean
            ) {
                // The refresh flag is dropped, so the listener gets the same deeplink call for a
                // first banner and a refreshed one.
                getListener()?.onDeeplinkCallback(adInfo, isSuccess)
            }

            override fun onBannerLoaded() {
                getListener()?.onAdLoadSucceed()
            }

            override fun onBannerFailed(error: AdError?) {
                getListener()?.onAdError(error)
            }

            override fun onBannerClicked(entity: ATAdInfo?) {
                getListener()?.onAdClicked(entity)
            }

            override fun onBannerShow(entity: ATAdInfo?) {
                getListener()?.onAdShow(entity)
            }

            override fun onBannerClose(entity: ATAdInfo?) {
                // The bean's close hook runs first, then the listener; the bean hook runs even
                // when no listener is set.
                adBean.onAdClose()
                getListener()?.onAdClosed(entity)
            }

            override fun onBannerAutoRefreshed(entity: ATAdInfo?) {
                // Auto-refresh success and failure have no dedicated listener call, so they are
                // sent as text messages.
                getListener()?.onMessage("onBannerAutoRefreshed")
            }

            override fun onBannerAutoRefreshFail(error: AdError?) {
                getListener()?.onMessage("onBannerAutoRefreshFail: $error")
            }

            override fun onDownloadConfirm(
                context: Context?,
                adInfo: ATAdInfo?,
                confirmInfo: ATNetworkConfirmInfo?
            ) {
                getListener()?.onDownloadConfirm(adInfo, confirmInfo)
            }

        })
        bannerView.setPlacementId(adBean.getPlacementId())
        bannerView
    }

    override fun loadAd() {
        // The extra goes onto the view before loadAd so the request carries it; a null extra skips
        // the call.
        adBean.getLocalExtra()?.let {
            getBannerView().setLocalExtra(it)
        }
        getBannerView().loadAd()
    }

    override fun show(context: Context) {
        if (!isAdReady()) {
            getListener()?.onMessage(R.string.anythink_debug_ad_not_ready.getString())
            return
        }

        adBean.getAdContainer()?.apply {
            // Clearing the container first leaves only this banner in it. With no container the ad
            // is not placed, yet the bean's onAdShow still runs below.
            removeAllViews()
            // Full width and a fixed height of 300 dp.
            addView(getBannerView(), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(300)))
        }

        adBean.onAdShow()
    }

    override fun destroy() {
        // Takes the banner off the screen and releases it, if it was ever built.
        if (bannerViewLazy.isInitialized()) {
            val bannerView = getBannerView()
            (bannerView.parent as? ViewGroup)?.removeView(bannerView)
            bannerView.destroy()
        }
    }

    private fun getBannerView(): ATBannerView {
        return bannerViewLazy.value
    }

    override fun isAdReady(): Boolean {
        // This goes through the lazy getter, so it builds the view and attaches its listener if
        // needed; a null status counts as not ready.
        return getBannerView().checkAdStatus()?.isReady ?: false
    }
}

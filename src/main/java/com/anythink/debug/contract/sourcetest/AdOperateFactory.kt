/*
 * Caches one ad operate per placement id. The operate's type is chosen from the bean's ad format
 * on the first request, and later beans with the same id get that same operate even if their
 * format differs. getOperate creates and stores entries. removeOperate takes an entry out and
 * returns it, leaving any destroy call to the caller. The map is created lazily on first access.
 */
package com.anythink.debug.contract.sourcetest

import com.anythink.debug.bean.LoadAdBean
import com.anythink.debug.bean.MediatedInfo

class AdOperateFactory {

    // One operate per placement id, created on first request
    private val operates: Lazy<HashMap<String, IAdOperate>> = lazy {
        HashMap<String, IAdOperate>()
    }

    private fun getOperates(): HashMap<String, IAdOperate> {
        return operates.value
    }

    fun getOperate(loadAdBean: LoadAdBean?): IAdOperate? {
        loadAdBean ?: return null

        val key = getKey(loadAdBean)

        var operate = getOperates()[key]
        if (operate == null) {
            // Native, banner, splash and interstitial each get their own class, and every other
            // format gets the reward video operate.
            operate = when (loadAdBean.getAdFormat()) {
                MediatedInfo.AdFormat.NATIVE -> DebugNativeAd(loadAdBean)
                MediatedInfo.AdFormat.BANNER -> DebugBannerAd(loadAdBean)
                MediatedInfo.AdFormat.SPLASH -> DebugSplashAd(loadAdBean)
                MediatedInfo.AdFormat.INTERSTITIAL -> DebugInterstitialAd(loadAdBean)
                else -> DebugRewardVideoAd(loadAdBean)
            }

            getOperates()[key] = operate
        }
        return operate
    }

    private fun getKey(loadAdBean: LoadAdBean?): String {
        loadAdBean ?: return ""
        return loadAdBean.getPlacementId()
    }

    /**
     * A null bean maps to the same key as getKey returns for null. Gives the removed operate, if
     * any.
     */
    fun removeOperate(loadAdBean: LoadAdBean?): IAdOperate? {
        val key = getKey(loadAdBean)
        return getOperates().remove(key)
    }
}

package com.anythink.debug.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.anythink.debug.R
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo

object DebugSelfRenderViewUtil {

    /**
     * Puts the material's texts into a view inflated from anythink_debug_layout_native_self_render,
     * and hands its close button to extInfo. Binding needs nothing from context: the view was
     * inflated with it.
     */
    fun bindMaterial(
        context: Context,
        material: ATNativeMaterial?,
        view: View?,
        extInfo: ATNativePrepareExInfo
    ) {
        // Without both a material and a view there is nothing to bind, and no close view is handed
        // on.
        if (material == null || view == null) {
            return
        }
        fun text(id: Int, text: String) {
            // A layout without this id is skipped instead of failing.
            view.findViewById<TextView>(id)?.text = text
        }
        text(R.id.anythink_debug_native_title, material.title)
        text(R.id.anythink_debug_native_text, material.descriptionText)
        text(R.id.anythink_debug_native_cta, material.callToActionText)
        // The close button in this view is what closes the native ad; clicking it empties the
        // container.
        extInfo.setCloseView(view.findViewById(R.id.anythink_debug_native_close))
    }
}

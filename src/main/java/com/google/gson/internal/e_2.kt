package com.google.gson.internal

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

/** Built with the application by the view model; m makes a radial gradient. */
class e_2(val context: Context) {
    companion object {
        fun m(colors: List<k0.w_2>, center: Long, radius: Float, mask: Int): Brush =
            Brush.radialGradient(colors.map { it.color }, Offset(j0.g_2.d(center), j0.g_2.b(center)), radius)
    }
}

/*
 * Holds the app's highlight color as a Compose Color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val highlight = Color(0xFF2196F3)
}

package G1

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.navOptions

/** The app's navigation controller. */
class Q_2(context: Context) : NavHostController(context) {
    init {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    companion object {
        /** Navigates to [route] with [options]; [mask] marks the defaulted arguments. */
        @JvmStatic
        fun l(nav: Q_2, route: String, options: NavOptions?, mask: Int) = nav.navigate(route, options)
    }
}

/** Navigation options built by [builder]. */
object h_2 {
    @JvmStatic
    fun f(builder: (Any?) -> Any?): NavOptions = navOptions { builder(this) }
}

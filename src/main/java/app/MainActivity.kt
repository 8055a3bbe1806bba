/*
 * Builds one IptvViewModel for the activity and hosts a Compose navigation graph in which every
 * route gets that same view model and the nav controller. The message flow is collected above the
 * NavHost, so any non-null message shows over every screen. Route arguments arrive as strings:
 * movie and series ids fall back to empty when absent, while the player route requires type and id
 * and defaults seriesId to empty.
 */
package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.iptv.loader.IptvViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider ties the view model to the activity, so it outlives configuration changes
        // and every route shares the one instance.
        val viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[IptvViewModel::class.java]
        setContent { MaterialTheme { Surface(Modifier.fillMaxSize()) { App(viewModel) } } }
    }
}

@Composable
fun App(viewModel: IptvViewModel) {
    val nav = rememberNavController()
    val message by viewModel.messageFlow.collectAsState()
    Column(Modifier.padding(16.dp)) {
        message?.let { Text(it) }
        NavHost(nav, startDestination = "home") {
            composable("home") { HomeScreen(viewModel, nav) }
            composable("login") { LoginScreen(viewModel, nav) }
            composable("live") { LiveScreen(viewModel, nav) }
            composable("movies") { GridScreen(viewModel, nav, false) }
            composable("series") { GridScreen(viewModel, nav, true) }
            composable("movie/{id}") { MovieScreen(viewModel, nav, it.arguments?.getString("id").orEmpty()) }
            composable("series/{id}") { SeriesScreen(viewModel, nav, it.arguments?.getString("id").orEmpty()) }
            // seriesId is an optional query argument, and its empty default is what lets the !!
            // below succeed for LIVE and MOVIE routes that leave it out.
            composable("player/{type}/{id}?seriesId={seriesId}", listOf(navArgument("seriesId") { defaultValue = "" })) {
                val arguments = it.arguments!!
                PlayerScreen(viewModel, nav, arguments.getString("type")!!, arguments.getString("id")!!, arguments.getString("seriesId")!!)
            }
        }
    }
}

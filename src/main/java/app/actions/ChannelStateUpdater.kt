/*
 * Pushes UI state into the IptvViewModel when run as a suspend lambda. It reads the server key,
 * the last category index and the last channel from their Compose holders at call time, then
 * assigns them to the view model in that order.
 */
package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.iptv.loader.IptvViewModel
import com.rorus.player.data.models.Channel
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the current server key, category index and channel into the view model.
 */
class ChannelStateUpdater(
    private val viewModel: IptvViewModel,
    private val serverKeyState: MutableState<String>,
    private val lastCategoryState: MutableIntState,
    private val lastChannelState: MutableState<Channel>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not read, and nothing here suspends. Later changes to the holders
     * reach the view model only on the next call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val iptvViewModel = viewModel
        val serverKey = serverKeyState.value
        iptvViewModel.activeServerKey = serverKey
        iptvViewModel.selectedIndex = lastCategoryState.intValue
        iptvViewModel.currentChannel = lastChannelState.value
    }
}

/*
 * Loads one category's channels into channelListState, emptying it first so the previous
 * category's list is not shown while loading.
 */
package app.iptv.loader

import com.rorus.player.data.models.Channel

class ChannelListLoader(private val viewModel: IptvViewModel, private val categoryId: String) {
    suspend fun load() {
        viewModel.channelListState.value = emptyList<Channel>()
        val result = viewModel.repository.loadChannels(categoryId)
        viewModel.channelListState.value = result
    }
}

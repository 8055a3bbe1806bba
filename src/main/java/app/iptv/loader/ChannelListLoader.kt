package app.iptv.loader

import com.rorus.player.data.models.Channel

class ChannelListLoader(private val repository: IptvViewModel, private val playlistId: String) {
    suspend fun load() {
        repository.channelListState.value = emptyList<Channel>()
        val result = repository.repository.loadChannels(playlistId)
        repository.channelListState.value = result
    }
}

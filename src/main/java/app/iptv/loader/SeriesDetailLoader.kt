package app.iptv.loader

import com.rorus.player.data.models.Series

class SeriesDetailLoader(private val repository: IptvViewModel, private val seriesId: String, private val onResult: (Series?) -> Unit) {
    suspend fun load() {
        val result = repository.repository.loadSeries(seriesId)
        return onResult(result)
    }
}

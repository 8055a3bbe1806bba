/*
 * Loads one series by id from the repository and passes the result, which may be null, to
 * onResult.
 */
package app.iptv.loader

import com.rorus.player.data.models.Series

class SeriesDetailLoader(private val viewModel: IptvViewModel, private val seriesId: String, private val onResult: (Series?) -> Unit) {
    suspend fun load() {
        val result = viewModel.repository.loadSeries(seriesId)
        return onResult(result)
    }
}

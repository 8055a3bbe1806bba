/*
 * Adds one lazy list entry per season of the series. Each entry is drawn by SeasonItemContent with
 * the shared index and content lambda. The kind picks the ItemKeyProvider argument and the layout
 * variant passed to each item.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Season list content: [kind] 0 fills a LazyColumn, any other kind a LazyRow.
 */
class SeasonListContent(
    val series: com.rorus.player.data.models.Series,
    val index: Int,
    val content: Function1<*, *>,
    val kind: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val seasons = series.seasons
        when (kind) {
            0 -> {
                scope.items(
                    seasons.size,
                    ItemKeyProvider(11, seasons),
                ) {
                    // Kind 0 passes variant 1 and any other kind passes variant 0.
                    SeasonItemContent(seasons, index, content, 1).Content(it)
                }
            }
            else -> {
                scope.items(
                    seasons.size,
                    ItemKeyProvider(9, seasons),
                ) {
                    SeasonItemContent(seasons, index, content, 0).Content(it)
                }
            }
        }
    }
}

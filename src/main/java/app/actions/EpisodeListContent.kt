/*
 * Adds one lazy list row per episode of the given season. Each row is drawn by EpisodeItemContent
 * with the series, season, view model and nav controller. When season is null, nothing is added.
 * The kind picks the ItemKeyProvider argument and the layout variant.
 */
package app.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import app.iptv.loader.IptvViewModel

/**
 * Episode list content of a LazyColumn; [kind] 0 and any other kind use
 * different item keys and item layouts.
 */
class EpisodeListContent(
    val season: com.rorus.player.data.models.Season?,
    val viewModel: IptvViewModel,
    val series: com.rorus.player.data.models.Series,
    val navController: NavHostController,
    val kind: Int
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                if (season != null) {
                    val episodes = season.episodes
                    // The row count and the key provider both use the same episodes list, so keys
                    // line up with row indexes.
                    scope.items(
                        episodes.size,
                        ItemKeyProvider(12, episodes),
                    ) {
                        // Kind 0 renders with EpisodeItemContent variant 1, and the other kind
                        // with variant 0.
                        EpisodeItemContent(episodes, viewModel, series, season, navController, 1).Content(it)
                    }
                }
            }
            else -> {
                if (season != null) {
                    val episodes = season.episodes
                    scope.items(
                        episodes.size,
                        ItemKeyProvider(10, episodes),
                    ) {
                        EpisodeItemContent(episodes, viewModel, series, season, navController, 0).Content(it)
                    }
                }
            }
        }
    }
}

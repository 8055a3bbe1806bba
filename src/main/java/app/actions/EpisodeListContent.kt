package app.actions

import app.iptv.loader.IptvViewModel

/**
 * Episode list content of a LazyColumn; [kind] 0 and any other kind use
 * different item keys and item layouts.
 */
class EpisodeListContent(
    val season: com.rorus.player.data.models.Season?,
    val viewModel: IptvViewModel,
    val series: com.rorus.player.data.models.Series,
    val handler: G1.Q_2,
    val kind: Int
) : Function1<x.y_2, Unit> {

    /**
     * A null season emits no items for either kind. Kind 0 uses key provider 12 and layout flag 1,
     * and other kinds use 10 and flag 0.
     */
    override fun invoke(y: x.y_2) {
        when (kind) {
            0 -> {
                if (season != null) {
                    // The count, the keys and the item content are all taken from this same list,
                    // so every index has a key.
                    val episodes = season.episodes
                    y.c(
                        episodes.size,
                        ItemKeyProvider(12, episodes),
                        Z.b_2(
                            -1091073711,
                            EpisodeItemContent(episodes, viewModel, series, season, handler, 1),
                            true
                        )
                    )
                }
            }
            else -> {
                if (season != null) {
                    val episodes = season.episodes
                    y.c(
                        episodes.size,
                        ItemKeyProvider(10, episodes),
                        Z.b_2(
                            -1091073711,
                            EpisodeItemContent(episodes, viewModel, series, season, handler, 0),
                            true
                        )
                    )
                }
            }
        }
    }
}

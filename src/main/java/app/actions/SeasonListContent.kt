package app.actions

/**
 * Season list content: [kind] 0 fills a LazyColumn, any other kind a LazyRow.
 */
class SeasonListContent(
    val series: com.rorus.player.data.models.Series,
    val index: Int,
    val content: Function1<*, *>,
    val kind: Int
) : Function1<x.y_2, Unit> {

    /**
     * Both kinds emit one item per season. Kind 0 pairs key provider 11 with layout flag 1, and
     * other kinds pair key provider 9 with flag 0.
     */
    override fun invoke(y: x.y_2) {
        val seasons = series.seasons
        when (kind) {
            0 -> {
                y.c(
                    seasons.size,
                    ItemKeyProvider(11, seasons),
                    Z.b_2(
                        -1091073711,
                        SeasonItemContent(seasons, index, content, 1),
                        true
                    )
                )
            }
            else -> {
                y.c(
                    seasons.size,
                    ItemKeyProvider(9, seasons),
                    Z.b_2(
                        -1091073711,
                        SeasonItemContent(seasons, index, content, 0),
                        true
                    )
                )
            }
        }
    }
}

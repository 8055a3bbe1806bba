package app.iptv.loader

import com.rorus.player.data.models.Episode

/** The series being played and the index of its current episode. */
data class SeriesPlayback(val seriesName: String, val seriesCover: String, val episodes: List<Episode>, val index: Int)

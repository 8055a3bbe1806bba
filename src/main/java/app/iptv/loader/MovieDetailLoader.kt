/*
 * Loads full movie details and merges them with the view model's cached entry, then reports the
 * result through onResult. Invoking it as a scope function ignores the scope and simply calls
 * load.
 */
package app.iptv.loader

import com.rorus.player.data.models.Movie
import kotlinx.coroutines.CoroutineScope

class MovieDetailLoader(private val viewModel: IptvViewModel, private val movieId: String, private val onResult: (Movie?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val cached = viewModel.findMovieById(movieId)
        val loaded = viewModel.repository.loadMovie(movieId)
        if (cached != null && loaded != null) {
            // Loaded values win unless blank, except logo, where the cached one wins. For example,
            // cached logo "a.png" and loaded logo "b.png" give "a.png".
            val merged = cached.copy(
                plot = loaded.plot.ifBlank { cached.plot },
                cast = loaded.cast.ifBlank { cached.cast },
                director = loaded.director.ifBlank { cached.director },
                genre = loaded.genre.ifBlank { cached.genre },
                duration = loaded.duration.ifBlank { cached.duration },
                rating = loaded.rating.ifBlank { cached.rating },
                year = loaded.year.ifBlank { cached.year },
                logo = cached.logo.ifBlank { loaded.logo },
                backdrop = loaded.backdrop.ifBlank { cached.backdrop }
            )
            onResult(merged)
        } else {
            // If only one source has the movie, that one is returned, or null if neither does.
            onResult(cached ?: loaded)
        }
    }
}

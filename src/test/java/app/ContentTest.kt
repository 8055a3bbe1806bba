/*
 * Robolectric Compose tests that run MainActivity against a local XtreamStub server and check the
 * movie and series grids, search, favourites, detail loading, episode playback and watch history.
 * JUnit builds a new instance for each test, so each test gets its own server, saved login and
 * registered media before the rule launches the activity, and @After stops the server. The helpers
 * share the rule. until idles the main looper inside waitUntil, waitFor and click match
 * substrings, and vm fetches the activity's IptvViewModel on every read. The last tests skip the
 * UI and call IptvViewModel, MovieDetailLoader and AddedDateComparator directly.
 */
package app

import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.actions.AddedDateComparator
import app.iptv.loader.IptvViewModel
import app.iptv.loader.MovieDetailLoader
import com.rorus.player.data.models.ContentType
import com.rorus.player.data.models.Movie
import com.rorus.player.data.models.Series
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The qualifiers give a 1280x720 dp screen, and the onScreen order checks read node positions from
 * this layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class ContentTest {
    private val stub = startStub()

    private fun source(path: String) = DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.parse("${stub.url()}/$path.mp4"))

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so stub and its
     * config_url already exist here, and the login is saved before the rule below launches
     * MainActivity.
     */
    init {
        saveLogin(stub.url(), "demo", "demo123")
        // Robolectric's ShadowMediaPlayer rejects a data source that has no registered MediaInfo.
        // Each of the three playable streams gets a 60,000 ms duration and a 0 ms preparation
        // delay.
        listOf("movie/demo/demo123/202", "series/demo/demo123/3011", "series/demo/demo123/3012")
            .forEach { ShadowMediaPlayer.addMediaInfo(source(it), ShadowMediaPlayer.MediaInfo(60_000, 0)) }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * ViewModelProvider returns the same instance while the activity's store lives. After the
     * store is cleared, a read would create a new model, so tests that clear it keep their own
     * reference.
     */
    private val vm get() = ViewModelProvider(rule.activity)[IptvViewModel::class.java]

    @After
    fun stop() = stub.stop()

    /**
     * Returns 0 when nothing matches, because fetchSemanticsNodes does not fail on an empty
     * result.
     */
    private fun count(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    /** Waits with the main looper idled, so the player's and the network's results arrive. */
    private fun until(condition: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); condition() }

    private fun waitFor(text: String) = until { count(text, true) > 0 }

    private fun click(text: String) {
        waitFor(text)
        // onNodeWithText fails when more than one node matches, so click needs text that is unique
        // on screen at that moment.
        rule.onNodeWithText(text, true).performClick()
    }

    /** Waits for the synced content, then opens a grid from the menu. */
    private fun open(grid: String) {
        // Waits for the first sync to finish with movies before touching the menu. "Buscar" below
        // only appears once the grid is open.
        until { !vm.loading.value && vm.moviesFlow.value.isNotEmpty() }
        click(grid)
        waitFor("Buscar")
    }

    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    /** Names in their on-screen order (by row, then column). */
    private fun onScreen(vararg names: String) =
        names.sortedBy { rule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.let { p -> p.y * 100_000 + p.x } }

    /** Headers, newest first, search, and the favourites section. */
    @Test
    fun moviesAndSeriesGrids() {
        open("Filmes")
        waitFor("Perseguição Final")
        assertEquals(1, count("Filmes"))
        // onScreen sorts by y*100000+x, which gives row-major order. The grid puts the newest
        // addition first.
        assertEquals(listOf("Missão no Porto", "Férias em Família", "Perseguição Final"), onScreen("Perseguição Final", "Missão no Porto", "Férias em Família"))
        // Lower-case "porto" still finds "Missão no Porto", so the search ignores case.
        rule.onNodeWithText("Buscar").performTextInput("porto")
        until { count("Perseguição Final") == 0 }
        assertEquals(listOf(0, 1), listOf(count("Férias em Família"), count("Missão no Porto")))
        // Clearing the query restores the full grid, which the count of "Perseguição Final" after
        // returning relies on.
        rule.onNodeWithText("Buscar").performTextClearance()
        click("Missão no Porto")
        click("Favoritar")
        waitFor("Remover dos favoritos")
        back()
        // Once favourited, "Missão no Porto" shows twice, in the Favoritos section and in the main
        // grid. The unfavourited "Perseguição Final" stays at one.
        until { count("Favoritos") == 1 && count("Missão no Porto") == 2 }
        assertEquals(1, count("Perseguição Final"))
        back()
        open("Séries")
        waitFor("Vidas Cruzadas")
        assertEquals(1, count("Séries"))
        // "Mar Alto" comes before "Vidas Cruzadas", following the same newest-first order.
        assertEquals(listOf("Mar Alto", "Vidas Cruzadas"), onScreen("Vidas Cruzadas", "Mar Alto"))
    }

    /** The opened movie shows what MovieDetailLoader merged from get_vod_info. */
    @Test
    fun movieDetailsShowLoadedInfo() {
        open("Filmes")
        click("Missão no Porto")
        // These texts exist only in the get_vod_info reply for movie 202, so their presence shows
        // that the detail screen used the loaded info.
        waitFor("Elenco: Pedro Alves | Direção: Marta Sousa")
        assertEquals(1, count("Ação | 2022-03-01 | 01:45:00 | Nota 6.8"))
    }

    /** Loaded fields win unless blank; the cached logo wins unless blank; uncached -> loaded or null. */
    @Test
    fun movieDetailMergeRules() {
        // Waiting for the sync to end keeps it from replacing the cached list set on the next
        // line.
        until { !vm.loading.value && vm.moviesFlow.value.isNotEmpty() }
        // 202 is cached with a plot, a cast and a logo, 201 only with a plot, and 203 and 999 are
        // not cached.
        vm.repository.movies = listOf(Movie("202", plot = "Guardado", cast = "Velho", logo = "cache.png"), Movie("201", plot = "Antigo"))
        fun load(id: String): Movie? {
            var result: Movie? = null
            // runBlocking drives load to completion. If the callback never fires, result stays
            // null.
            runBlocking { MovieDetailLoader(vm, id) { result = it }.load() }
            return result
        }
        val kept = load("202")!!
        // 202 keeps its cached plot "Guardado" because the loaded plot is blank. The loaded cast
        // "Pedro Alves" replaces "Velho", and the cached logo is kept.
        assertEquals(listOf("Guardado", "Pedro Alves", "cache.png"), listOf(kept.plot, kept.cast, kept.logo))
        val loaded = load("201")!!
        // For 201 the loaded plot replaces "Antigo", and the logo comes from the loaded data
        // because none was cached.
        assertEquals(listOf("Um agente tenta salvar Lisboa.", "http://127.0.0.1/img/201.png"), listOf(loaded.plot, loaded.logo))
        assertEquals("Férias em Família", load("203")?.name)
        // For an unknown id the server answers with empty info and movie_data, and the loader
        // reports null.
        assertNull(load("999"))
    }

    /** The watched mark, seasons, episodes, playing an episode and moving to the next one until the last. */
    @Test
    fun seriesDetailsAndNextEpisode() {
        open("Séries")
        click("Vidas Cruzadas")
        // Season 1 opens expanded (▼) while the other seasons stay collapsed (▶).
        waitFor("▼ Temporada 1")
        assertEquals(0, count("✓ Assistido"))
        // Recording an episode of series 301 in the history is enough to show the watched mark.
        rule.runOnUiThread { vm.addToWatchHistory("3011", "Episódio 1", "", 0, 60_000, ContentType.SERIES, "301") }
        waitFor("✓ Assistido")
        assertEquals(listOf(1, 1, 1), listOf(count("▶ Temporada 2"), count("1. Episódio 1"), count("2. Episódio 2")))
        click("▶ Temporada 2")
        waitFor("▼ Temporada 2")
        // Opening season 2 collapses season 1, so only season 2's single episode is listed.
        assertEquals(listOf(1, 0), listOf(count("1. Episódio 1"), count("2. Episódio 2")))
        click("▶ Temporada 1")
        waitFor("▼ Temporada 1")
        click("1. Episódio 1")
        val holder = vm.playerHolder
        // The player is null until playback creates it.
        until { holder.player?.let { shadowOf(it).dataSource } == source("series/demo/demo123/3011") }
        click("Próximo episódio")
        until { shadowOf(holder.player).dataSource == source("series/demo/demo123/3012") }
        click("Próximo episódio")
        rule.waitForIdle()
        // 3012 is the last episode, so pressing "Próximo episódio" again leaves the source
        // unchanged, and nextEpisode gives null.
        assertEquals(source("series/demo/demo123/3012"), shadowOf(holder.player).dataSource)
        assertNull(vm.nextEpisode())
    }

    /** Play, history on leaving, resume section, delete with confirm, and the player released on clear. */
    @Test
    fun playMovieKeepsHistory() {
        open("Filmes")
        click("Missão no Porto")
        click("Assistir Missão no Porto")
        // The reference is kept because vm would build a new model after the store is cleared
        // below.
        val model = vm
        // With a 0 ms preparation delay, STARTED arrives as soon as the looper idles.
        until { model.playerHolder.player?.let { shadowOf(it).state } == ShadowMediaPlayer.State.STARTED }
        assertEquals(source("movie/demo/demo123/202"), shadowOf(model.playerHolder.player).dataSource)
        click("Voltar")
        // The history entry is written when the player is left, and the resume label continues
        // after "de ".
        waitFor("Continuar Missão no Porto de ")
        assertEquals(listOf("202"), model.watchHistory.value.map { it.id })
        // The movie now shows in the resume section and in the grid.
        assertEquals(2, count("Missão no Porto"))
        click("Excluir")
        click("Cancelar")
        assertEquals(1, model.watchHistory.value.size)
        click("Excluir")
        click("Confirmar")
        until { count("Continuar Missão", true) == 0 }
        assertTrue(model.watchHistory.value.isEmpty())
        // The player is read before clearing, because clearing sets the holder's field to null.
        val player = model.playerHolder.player
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        assertNull(model.playerHolder.player)
        // Clearing the store releases the player, which Robolectric shows as the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    /** Rules: the watch history dedupes, moves a re-added id to the top and keeps 50; newest first by added. */
    @Test
    fun historyAndAddedOrderRules() {
        val model = vm
        // After 51 adds the cap of 50 drops m1, the oldest, which leaves m51 down to m2.
        for (i in 1..51) model.addToWatchHistory("m$i", "F$i", "", 0, 0, ContentType.MOVIE, null)
        // Re-adding m10 moves it to the top without a second copy, so the size stays 50 and m2
        // stays last.
        model.addToWatchHistory("m10", "F10", "", 5, 9, ContentType.MOVIE, null)
        val ids = model.watchHistory.value.map { it.id }
        assertEquals(listOf(50, 1), listOf(ids.size, ids.count { it == "m10" }))
        assertEquals(listOf("m10", "m51", "m2"), listOf(ids[0], ids[1], ids.last()))
        val movies = listOf("999", "", "1700000300", "x").map { Movie(added = it) }.sortedWith(AddedDateComparator(0))
        // 1700000300 sorts before 999, so the values are compared as numbers, descending. As
        // strings, "999" would come first. Non-numeric values go last, here in input order.
        assertEquals(listOf("1700000300", "999", "", "x"), movies.map { it.added })
        val series = listOf("1700000400", "abc", "1700000500").map { Series(added = it) }.sortedWith(AddedDateComparator(3))
        assertEquals(listOf("1700000500", "1700000400", "abc"), series.map { it.added })
    }
}

package app

import android.app.Application
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.iptv.loader.IptvViewModel
import com.rorus.player.data.models.Channel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp")
class LiveTvTest {
    private val stub = startStub()

    init {
        saveLogin(stub.url(), "demo", "demo123")
        // A TV has no touch screen: the window starts out of touch mode, so rows take key focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = stub.stop()

    private val vm get() = ViewModelProvider(rule.activity)[IptvViewModel::class.java]

    private fun shown(text: String, substring: Boolean = false) = rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String, substring: Boolean = false) = rule.waitUntil(10_000) { shown(text, substring) }

    private fun click(text: String) = rule.onAllNodesWithText(text, true)[0].performClick()

    /** Opens live TV and the "Esportes" category. */
    private fun openSports() {
        waitFor("Conteudo atualizado")
        click("TV ao vivo")
        waitFor("Esportes")
        assertTrue(shown("> Notícias"))
        rule.onNodeWithText("Esportes").performClick()
        waitFor("Esporte Total")
    }

    /** The categories column lists the categories; choosing one loads only its channels. */
    @Test
    fun categoryLoadsItsChannels() {
        openSports()
        assertTrue(shown("> Esportes") && shown("Futebol Ao Vivo"))
        assertFalse(shown("Canal Notícias 24h") || shown("Jornal da Cidade"))
    }

    /** Favourite a channel, then the confirm dialog's cancel keeps it and confirm removes it. */
    @Test
    fun favouriteAndConfirmedRemoval() {
        openSports()
        click("Favoritar")
        waitFor("★ Esporte Total")
        assertTrue(vm.isFavorite("103"))
        assertTrue("103" in vm.store.prefs.getStringSet("iptv_favorites", emptySet())!!)
        click("Remover")
        waitFor("Remover dos favoritos?")
        click("Cancelar")
        rule.waitUntil(10_000) { !shown("Remover dos favoritos?") }
        assertTrue(shown("★ Esporte Total") && vm.isFavorite("103"))
        click("Remover")
        waitFor("Remover dos favoritos?")
        click("Confirmar")
        rule.waitUntil(10_000) { !shown("★ Esporte Total") }
        assertFalse(shown("Remover dos favoritos?") || vm.isFavorite("103"))
    }

    /** The options menu toggles the EPG text of the rows and "Fechar" closes it. */
    @Test
    fun optionsMenuTogglesEpgAndCloses() {
        openSports()
        assertTrue(shown("EPG: esporte.pt"))
        click("Opções")
        waitFor("[x] Mostrar EPG")
        click("Mostrar EPG")
        waitFor("[ ] Mostrar EPG")
        assertFalse(shown("EPG: esporte.pt"))
        click("Fechar")
        rule.waitUntil(10_000) { !shown("Mostrar EPG", true) }
    }

    /** Playing a channel opens the player, records it in recents, and zapping wraps. */
    @Test
    fun playRecordsRecentAndZapsAround() {
        openSports()
        click("Assistir")
        waitFor("Próximo canal", true)
        assertTrue(shown("Esporte Total") && !shown("Futebol Ao Vivo"))
        assertEquals("103", vm.currentChannel?.id)
        assertEquals("103", vm.store.recentChannels().first())
        click("Próximo canal")
        waitFor("Futebol Ao Vivo")
        assertEquals("104", vm.store.recentChannels().first())
        click("Próximo canal")
        waitFor("Esporte Total")
        click("Canal anterior")
        waitFor("Futebol Ao Vivo")
        assertEquals("104", vm.currentChannel?.id)
    }

    /** DPAD right on a category moves focus to the channels, DPAD left (even from a row's second button) brings it back. */
    @OptIn(ExperimentalTestApi::class)
    @Test
    fun dpadMovesFocusBetweenColumns() {
        openSports()
        rule.onNodeWithText("> Esportes").requestFocus().performKeyInput { pressKey(Key.DirectionRight) }
        rule.onNodeWithText("> Assistir").assertIsFocused()
        rule.onNode(isFocused()).performKeyInput { pressKey(Key.DirectionRight) }
        rule.onNode(isFocused()).assert(hasText("Favoritar", true)).performKeyInput { pressKey(Key.DirectionLeft) }
        rule.onNode(isFocused()).assert(hasText("> Esportes"))
    }

    private fun newViewModel() = IptvViewModel(ApplicationProvider.getApplicationContext<Application>())

    /** Zapping wraps at both ends and gives null with no channels. */
    @Test
    fun zappingWrapsAndEmptyGivesNull() {
        val model = newViewModel()
        val (a, b, c) = listOf("1", "2", "3").map { Channel(id = it) }
        model.setChannels(0, listOf(a, b, c))
        assertEquals(c, model.previousChannel())
        assertEquals(a, model.nextChannel())
        assertEquals(b, model.nextChannel())
        model.setChannels(0, emptyList())
        assertNull(model.nextChannel())
        assertNull(model.previousChannel())
    }

    /** Favourites toggle both ways and keep other ids; a re-added recent moves first, capped at 30. */
    @Test
    fun favouritesAndRecentsKeepTheirLists() {
        val model = newViewModel()
        assertTrue(model.toggleFavorite("a") && model.toggleFavorite("b"))
        assertFalse(model.toggleFavorite("a"))
        assertFalse(model.isFavorite("a"))
        assertTrue(model.isFavorite("b"))
        (0..34).forEach { model.addRecentChannel("$it") }
        model.addRecentChannel("5")
        assertEquals(listOf("5") + (34 downTo 6).map { "$it" }, model.store.recentChannels())
        assertEquals(model.store.recentChannels(), model.recentStateFlow.value)
    }
}

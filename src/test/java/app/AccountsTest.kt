/*
 * Robolectric UI tests that drive MainActivity against a local stub server. Enclosed runs each
 * nested class as its own suite. Each instance starts the stub and writes its saved state in init,
 * before the compose rule launches the activity, so the app starts with that state. Tests wait for
 * on-screen messages with see and then check what the store persisted.
 */
package app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.iptv.data.PreferencesStore
import app.iptv.loader.IptvViewModel
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.AccountType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.experimental.runners.Enclosed
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start migration, activation, saved accounts and refresh; one nested class per saved state. */
@RunWith(Enclosed::class)
class AccountsTest {
    abstract class Base {
        /**
         * Started for each test instance and stopped by stop after each test.
         */
        val stub = startStub()
        val store = PreferencesStore(ApplicationProvider.getApplicationContext())

        @get:Rule
        val rule = createAndroidComposeRule<MainActivity>()
        /**
         * Looked up from the running activity each time, so it returns the same ViewModel that the
         * screen uses.
         */
        val vm get() = ViewModelProvider(rule.activity)[IptvViewModel::class.java]

        @After
        fun stop() = stub.stop()

        fun see(text: String, part: Boolean = false) =
            rule.waitUntil(10_000) { rule.onAllNodesWithText(text, part).fetchSemanticsNodes().isNotEmpty() }

        fun click(text: String) = rule.onNodeWithText(text).performClick()
    }

    /** A saved login of code 123456 on "localhost", which the activation config names 127.0.0.1. */
    @RunWith(RobolectricTestRunner::class)
    class SavedLogin : Base() {
        /**
         * Differs from stub.url() only in its host, which lets refreshFromHome see the server
         * being replaced.
         */
        private val server = stub.url().replace("127.0.0.1", "localhost")

        init {
            saveLogin(server, "123456", "p2p-segredo")
        }

        @Test
        fun startMigratesLoginAndSyncs() {
            see("Conteudo atualizado")
            assertTrue(rule.onAllNodesWithText("Menu").fetchSemanticsNodes().isNotEmpty())
            // Start turns the saved login into exactly one XTREAM account with the same server and
            // credentials.
            val account = store.accounts().single()
            assertEquals(listOf(server, "123456", "p2p-segredo", AccountType.XTREAM), listOf(account.server, account.username, account.password, account.type))
        }

        @Test
        fun refreshFromHome() {
            see("Conteudo atualizado")
            click("Verificar servidor")
            see("Servidor atualizado. Lista recarregada.")
            // Checking the server swaps the localhost address for the stub's own URL.
            assertEquals(stub.url(), store.savedServer())
            click("Atualizar lista")
            see("Lista atualizada (", true)
            click("Recarregar conteúdo")
            see("Lista atualizada! 4 canais, 3 filmes, 2 series")
        }
    }

    /** No login; saved accounts, one of them a device activation of code 123456. */
    @RunWith(RobolectricTestRunner::class)
    class SavedAccounts : Base() {
        init {
            // Four accounts: a working one, one with a wrong password, one with an empty password,
            // and an older activation whose code 123456 the device test reuses.
            store.saveAccounts(listOf(
                Account("1", "Conta boa", stub.url(), "demo", "demo123"),
                Account("2", "Senha errada", stub.url(), "demo", "errada"),
                Account("3", "Sem senha", stub.url(), "demo", ""),
                Account("4", "Antiga", stub.url(), "123456", "velha", "123456", AccountType.ACTIVATION),
            ))
        }

        private fun type(code: String) = rule.onNodeWithText("Codigo de ativacao").performTextReplacement(code)

        @Test
        fun activateCode() {
            see("Entrar")
            type("123456")
            click("Ativar codigo")
            see("Codigo ativado com sucesso")
            // Activation saves the stub's URL, the code as username and the config password as the
            // login.
            assertEquals(listOf(stub.url(), "123456", "p2p-segredo"), listOf(store.savedServer(), store.savedUsername(), store.savedPassword()))
        }

        @Test
        fun activateDeviceReplacesAccountOfSameCode() {
            see("Entrar")
            type("123456")
            click("Ativar dispositivo")
            see("Conectado com sucesso!")
            val accounts = store.accounts()
            // The count stays at four: the new activation takes the place of the old one with the
            // same code instead of being added.
            assertEquals(4, accounts.size)
            // The replacement sits at index 3, where the old activation was, and has the new name
            // and password.
            assertEquals(listOf("P2P - 123456", "p2p-segredo", AccountType.ACTIVATION, "123456"), accounts[3].let { listOf(it.name, it.password, it.type, store.savedUsername()) })
        }

        @Test
        fun activationRefusals() {
            see("Entrar")
            // Clicking with an empty field shows a prompt for the code.
            click("Ativar codigo")
            see("Informe o codigo de ativacao")
            type("999999")
            click("Ativar codigo")
            see("Erro ao ativar: ", true)
            // 999999 stays in the field, so device activation is tried with the same unknown code.
            click("Ativar dispositivo")
            see("Codigo invalido ou expirado. Verifique e tente novamente")
        }

        @Test
        fun connectSavedAccount() {
            see("Conta boa")
            click("Conta boa")
            see("Conta verificada com sucesso")
            assertEquals("demo123", store.savedPassword())
        }

        @Test
        fun connectRefusals() {
            see("Senha errada")
            click("Senha errada")
            see("Falha ao conectar a conta: ", true)
            // The third account may lie below the visible area, so the list is scrolled to it
            // first.
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Sem senha"))
            click("Sem senha")
            see("Dados da conta estao incompletos. Verifique e tente novamente")
        }

        @Test
        fun refreshWithoutLogin() {
            see("Entrar")
            // Both refresh paths are called on the ViewModel directly, while no login is saved.
            vm.startRefreshContent()
            see("Nenhuma conta configurada")
            vm.refreshList()
            see("Ative ou entre com uma conta antes de atualizar a lista")
        }

        @Test
        fun normalizeServerUrl() {
            val cases = mapOf(
                "HTTP://Host.COM:80//" to "http://host.com",
                "https://h:443/p/" to "https://h/p",
                "http://h:8080/" to "http://h:8080",
                "http://h:443" to "http://h:443",
            )
            // The cases cover a lower-cased scheme and host, default ports 80 and 443 dropped only
            // with their matching scheme, and removed trailing slashes; the input is used as the
            // assertion message.
            cases.forEach { (url, want) -> assertEquals(url, want, vm.normalizeServerUrl(url)) }
        }
    }
}

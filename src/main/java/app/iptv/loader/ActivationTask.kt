/*
 * Activates the device from a code. It first resolves the current server and password through the
 * repository, then authenticates with the code as the username. If the account is active, it saves
 * the credentials, syncs all content and records the account in the saved list. Progress text goes
 * to notice and failures go to activationError, while loadingState stays true for the whole run.
 * The config lookup and the auth call run on Dispatchers.IO, and the view-model state writes
 * happen in the caller's context.
 */
package app.iptv.loader

import android.content.SharedPreferences
import android.util.Log
import com.rorus.player.data.models.Account
import com.rorus.player.data.models.AccountType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationTask(private val viewModel: IptvViewModel, private val activationCode: String) {
    suspend fun run() {
        viewModel.loadingState.value = true
        viewModel.activationError.value = null
        viewModel.notice.value = "Ativando dispositivo..."
        try {
            // The repository returns a pair, which is split into the server and password that
            // every later step uses.
            val (resolvedServer, resolvedPassword) = withContext(Dispatchers.IO) { viewModel.repository.resolveCurrentP2PConfig() }

            viewModel.notice.value = "Autenticando..."
            val authData = withContext(Dispatchers.IO) {
                AuthRequest(resolvedServer, activationCode, resolvedPassword).run()
            }

            val actualServer = resolvedServer
            val actualUsername = activationCode
            val actualPassword = resolvedPassword

            // A null response (non-2xx or empty body) and a response without user_info both lead
            // to the same invalid-code message.
            if (authData != null && authData.has("user_info")) {
                val userInfo = authData.getAsJsonObject("user_info")
                val serverInfo = authData.getAsJsonObject("server_info")

                // A missing auth or status falls back to 0 or an empty string, so the check below
                // fails instead of throwing.
                val auth = userInfo?.get("auth")?.asInt ?: 0
                val status = userInfo?.get("status")?.asString ?: ""

                // Activation only counts when auth is exactly 1 and status exactly matches
                // "Active", case included.
                if (auth == 1 && status == "Active") {
                    val realUrl = serverInfo?.get("url")?.asString ?: ""
                    val realPort = serverInfo?.get("port")?.asString ?: "80"
                    val realServer = if (realUrl.isNotEmpty()) {
                        val withScheme = if (realUrl.startsWith("http")) realUrl else "http://$realUrl"
                        if (withScheme.contains(":") && !withScheme.substringAfter("://").contains(":")) {
                            "$withScheme:$realPort"
                        } else {
                            withScheme
                        }
                    } else {
                        actualServer
                    }

                    Log.d("ACME_P2P", "Credentials: server=$realServer, user=$actualUsername, realServer=$realUrl")

                    // The stored server and password are the ones resolved before auth, not the
                    // values from server_info, and the activation code is stored as the username.
                    val serverUrlForStorage = actualServer
                    val usernameForStorage = actualUsername
                    val passwordForStorage = actualPassword

                    val storage = viewModel.store
                    (storage.prefs as SharedPreferences).edit().putString("iptv_last_activation_code", activationCode).apply()

                    viewModel.notice.value = "Carregando conteudo..."
                    // Credentials are saved before syncAll, so they stay stored even if the sync
                    // below fails.
                    storage.saveCredentials(serverUrlForStorage, usernameForStorage, passwordForStorage)
                    // syncAll returns a Result, and exceptionOrNull() gives null when the sync
                    // succeeded.
                    val loadError = viewModel.repository.syncAll(serverUrlForStorage, usernameForStorage, passwordForStorage).exceptionOrNull()
                    if (loadError == null) {
                        viewModel.publishRepositoryState()
                        viewModel.refreshing.value = true
                        viewModel.notice.value = "Conectado com sucesso!"

                        val accName = "P2P - $activationCode"
                        // Each activation creates a new random id, even when it replaces an
                        // existing entry.
                        val account = Account(UUID.randomUUID().toString(), accName, serverUrlForStorage, usernameForStorage, passwordForStorage, activationCode, type = AccountType.ACTIVATION)
                        // Replace the saved account with the same activation code, or append a new one
                        val accounts = storage.accounts().toMutableList()
                        // With saved codes ["123", "456"] and new code "456", index is 1 and that
                        // entry is replaced in place. An empty code never matches, so it is always
                        // appended.
                        val index = accounts.indexOfFirst { it.activationCode == account.activationCode && account.activationCode.isNotEmpty() }
                        if (index >= 0) {
                            accounts[index] = account
                        } else {
                            accounts.add(account)
                        }
                        storage.saveAccounts(accounts)
                        viewModel.reloadContent()
                    } else {
                        viewModel.activationError.value = loadError.message ?: "Nao foi possivel carregar o conteudo"
                    }
                } else {
                    viewModel.activationError.value = "Codigo invalido ou expirado. Verifique e tente novamente"
                }
            } else {
                viewModel.activationError.value = "Codigo invalido ou expirado. Verifique e tente novamente"
            }
        } catch (e: Exception) {
            // Any Exception lands here, including JSON parse errors from AuthRequest. Its message
            // is shown, or the no-connection text if there is none.
            viewModel.activationError.value = e.message ?: "Sem conexao com a internet. Verifique sua rede e tente novamente"
        }
        // Runs after success and after every handled failure, so the loading indicator is cleared
        // either way.
        viewModel.loadingState.value = false
    }
}

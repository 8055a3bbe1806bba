/*
 * Resyncs content using the saved account. It reads the stored credentials, re-resolves the P2P
 * config, and rewrites the stored credentials when the server or password has changed. It then
 * runs syncAll, publishes and reloads the content, and shows a summary with the counts.
 * loadingState is cleared on every branch that returns normally.
 */
package app.iptv.loader

import android.util.Log

class RefreshContentTask(private val viewModel: IptvViewModel) {
    suspend fun run() {
        viewModel.loadingState.value = true
        val storage = viewModel.store
        val server = storage.savedServer()
        val username = storage.savedUsername()
        val password = storage.savedPassword()

        // Only server and username must be present; an empty password is allowed through.
        if (server.isNotEmpty() && username.isNotEmpty()) {
            val config = viewModel.resolveP2PConfig()
            // A null config keeps the saved server and password.
            val actualServer = config?.first ?: server
            val actualPassword = config?.second ?: password
            // URLs are compared after normalizing, so forms that normalize to the same value do
            // not trigger a rewrite; without a config, nothing is rewritten.
            if (config != null && (viewModel.normalizeServerUrl(server) != viewModel.normalizeServerUrl(actualServer) || password != actualPassword)) {
                Log.w("IPTV", "refreshContent: P2P config changed '$server' -> '$actualServer'")
                // The stored credentials are cleared and saved again with the saved username and
                // the new server and password.
                storage.clearCredentials()
                storage.saveCredentials(actualServer, username, actualPassword)
            }
            val repo = viewModel.repository
            val loadError = repo.syncAll(actualServer, username, actualPassword).exceptionOrNull()
            if (loadError == null) {
                Log.d("IPTV", "refreshContent SUCCESS: live=${repo.channels.size} movies=${repo.movies.size} series=${repo.series.size}")
                viewModel.publishRepositoryState()
                viewModel.reloadContent()
                viewModel.showMessage("Lista atualizada! ${repo.channels.size} canais, ${repo.movies.size} filmes, ${repo.series.size} series")
            } else {
                Log.e("IPTV", "refreshContent FAILED: ${loadError.message}")
                viewModel.showMessage("Erro ao atualizar: ${loadError.message}")
            }
            viewModel.loadingState.value = false
        } else {
            viewModel.showMessage("Nenhuma conta configurada")
            viewModel.loadingState.value = false
        }
    }
}

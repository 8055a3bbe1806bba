package app.iptv.loader

import android.util.Log

class RefreshContentTask(private val viewModel: IptvViewModel) {
    suspend fun run() {
        viewModel.loadingState.value = true
        val storage = viewModel.store
        val s = storage.savedServer()
        val u = storage.savedUsername()
        val p = storage.savedPassword()

        if (s.isNotEmpty() && u.isNotEmpty()) {
            val config = viewModel.resolveP2PConfig()
            val actualServer = config?.first ?: s
            val actualPassword = config?.second ?: p
            if (config != null && (viewModel.normalizeServerUrl(s) != viewModel.normalizeServerUrl(actualServer) || p != actualPassword)) {
                Log.w("IPTV", "refreshContent: P2P config changed '$s' -> '$actualServer'")
                storage.clearCredentials()
                storage.saveCredentials(actualServer, u, actualPassword)
            }
            val repo = viewModel.repository
            val loadError = repo.syncAll(actualServer, u, actualPassword).exceptionOrNull()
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

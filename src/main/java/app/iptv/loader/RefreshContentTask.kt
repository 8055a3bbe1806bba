package app.iptv.loader

import android.util.Log

class RefreshContentTask(private val repository: IptvViewModel) {
    suspend fun run() {
        repository.loadingState.value = true
        val storage = repository.store
        val s = storage.savedServer()
        val u = storage.savedUsername()
        val p = storage.savedPassword()

        if (s.isNotEmpty() && u.isNotEmpty()) {
            val config = repository.resolveP2PConfig()
            val actualServer = config?.first ?: s
            val actualPassword = config?.second ?: p
            if (config != null && (repository.normalizeServerUrl(s) != repository.normalizeServerUrl(actualServer) || p != actualPassword)) {
                Log.w("IPTV", "refreshContent: P2P config changed '$s' -> '$actualServer'")
                storage.clearCredentials()
                storage.saveCredentials(actualServer, u, actualPassword)
            }
            val repo = repository.repository
            val loadError = repo.syncAll(actualServer, u, actualPassword).exceptionOrNull()
            if (loadError == null) {
                Log.d("IPTV", "refreshContent SUCCESS: live=${repo.channels.size} movies=${repo.movies.size} series=${repo.series.size}")
                repository.publishRepositoryState()
                repository.reloadContent()
                repository.showMessage("Lista atualizada! ${repo.channels.size} canais, ${repo.movies.size} filmes, ${repo.series.size} series")
            } else {
                Log.e("IPTV", "refreshContent FAILED: ${loadError.message}")
                repository.showMessage("Erro ao atualizar: ${loadError.message}")
            }
            repository.loadingState.value = false
        } else {
            repository.showMessage("Nenhuma conta configurada")
            repository.loadingState.value = false
        }
    }
}

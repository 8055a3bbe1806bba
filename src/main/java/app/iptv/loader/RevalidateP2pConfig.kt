/*
 * Compares the saved server and password with the P2P config resolved through the view model. If
 * either differs, it clears the cache, saves the resolved values and runs a full sync. Servers are
 * compared after normalizeServerUrl, so differences in case, trailing slashes or default ports do
 * not count as a change. Exceptions are logged at debug level and not rethrown.
 */
package app.iptv.loader

import android.util.Log

internal suspend fun revalidateP2PConfig(vm: IptvViewModel) {
    try {
        val (server, user, pass) = vm.store.run {
            val s = savedServer(); val u = savedUsername(); val p = savedPassword()
            // Because run is inline, this return exits revalidateP2PConfig itself when any
            // credential is empty.
            if (s.isEmpty() || u.isEmpty() || p.isEmpty()) return
            Triple(s, u, p)
        }
        val (resolvedServer, newPass) = vm.resolveP2PConfig() ?: return
        val serverChanged = vm.normalizeServerUrl(server) != vm.normalizeServerUrl(resolvedServer)
        val passChanged = pass != newPass
        if (!serverChanged && !passChanged) return
        Log.w("IPTV", "P2P config changed: server '$server'->'$resolvedServer' passChanged=${passChanged}. Rebuilding cache.")
        vm.store.clearCache()
        vm.store.saveCredentials(resolvedServer, user, newPass)
        vm.repository.syncAll(resolvedServer, user, newPass).fold(
            onSuccess = {
                Log.d("IPTV", "Auto-refresh OK after P2P config change")
                vm.publishRepositoryState()
                vm.reloadContent()
                vm.showMessage("Servidor atualizado. Lista recarregada.")
            },
            onFailure = { Log.e("IPTV", "Auto-refresh FAILED: ${it.message}") },
        )
    } catch (e: Exception) {
        Log.d("IPTV", "revalidateP2PConfig skipped: ${e.message}")
    }
}

/*
 * Sends an Xtream-style player_api.php call, with the credentials in the query string, through the
 * shared DnsConfig client. It returns the parsed JSON object, or null when the call fails.
 */
package app.iptv.loader

import android.util.Log
import app.iptv.config.DnsConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.text.take
import okhttp3.Request
import okhttp3.RequestBody

class AuthRequest(private val baseUrl: String, private val username: String, private val password: String) {
    suspend fun run(): JsonObject? {
        // Xtream API - autenticação
        val authUrl = "$baseUrl/player_api.php?username=$username&password=$password"
        Log.d("ACME_P2P", "Auth: $baseUrl/player_api.php?username=$username&password=***")

        // Sends a POST request with an empty body.
        val authReq = Request.Builder()
            .url(authUrl)
            .post(RequestBody.create(null, ByteArray(0)))
            .build()
        // execute() blocks, which is why ActivationTask runs this on Dispatchers.IO.
        val authResp = DnsConfig.client.newCall(authReq).execute()
        val authJson = authResp.body?.string()
        Log.d("ACME_P2P", "Auth response ${authResp.code}: ${authJson?.take(200)}")
        if (!authResp.isSuccessful || authJson.isNullOrEmpty()) return null
        // Throws if the body is not valid JSON or its top level is not an object.
        return JsonParser.parseString(authJson).asJsonObject
    }
}

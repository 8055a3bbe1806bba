/*
 * Declares the one Xtream endpoint; Retrofit generates the implementation, and the action query
 * selects what the JSON answer holds.
 */
package app.api

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Query

/** The Xtream player API. */
interface ApiService {
    /**
     * Retrofit leaves null query values out of the request.
     */
    @GET("player_api.php")
    suspend fun playerApi(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String?,
        @Query("category_id") categoryId: String? = null,
        @Query("vod_id") vodId: String? = null,
        @Query("series_id") seriesId: String? = null,
    ): JsonElement
}

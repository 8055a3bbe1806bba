/*
 * Data classes that Gson fills from Xtream JSON and from the JSON the app saves itself.
 * SerializedName maps the server's snake_case keys onto shorter property names. Every property has
 * a default, so each class gets a no-argument constructor, and keys missing from an answer keep
 * their defaults.
 */
package com.rorus.player.data.models

import com.google.gson.annotations.SerializedName

enum class AccountType { ACTIVATION, XTREAM }

enum class ContentType { LIVE, MOVIE, SERIES }

/**
 * Saved in the accounts list as JSON. An account made by activation carries its code both as
 * username and as activationCode.
 */
data class Account(
    val id: String = "",
    val name: String = "",
    val server: String = "",
    val username: String = "",
    val password: String = "",
    val activationCode: String = "",
    val type: AccountType = AccountType.XTREAM,
)

data class Category(
    @SerializedName("category_id") val id: String = "",
    @SerializedName("category_name") val name: String = "",
)

data class Channel(
    @SerializedName("stream_id") val id: String = "",
    val name: String = "",
    @SerializedName("stream_icon") val logo: String = "",
    @SerializedName("epg_channel_id") val epg: String = "",
    @SerializedName("category_id") val categoryId: String = "",
)

/**
 * logo accepts either stream_icon or movie_image, and extension stays mp4 when container_extension
 * is absent.
 */
data class Movie(
    @SerializedName("stream_id") val id: String = "",
    val name: String = "",
    val added: String = "",
    val plot: String = "",
    val cast: String = "",
    val director: String = "",
    val genre: String = "",
    val duration: String = "",
    val rating: String = "",
    @SerializedName("releasedate") val year: String = "",
    @SerializedName(value = "stream_icon", alternate = ["movie_image"]) val logo: String = "",
    @SerializedName("backdrop_path") val backdrop: String = "",
    @SerializedName("container_extension") val extension: String = "mp4",
)

data class Episode(
    val id: String = "",
    val title: String = "",
    @SerializedName("episode_num") val number: Int = 0,
    @SerializedName("container_extension") val extension: String = "mp4",
)

/**
 * number is matched, as a string, against the keys of the episodes object in
 * ChannelRepository.loadSeries.
 */
data class Season(
    @SerializedName("season_number") val number: Int = 0,
    val name: String = "",
    val episodes: List<Episode> = emptyList(),
)

data class Series(
    @SerializedName("series_id") val id: String = "",
    val name: String = "",
    @SerializedName("cover") val logo: String = "",
    val plot: String = "",
    val genre: String = "",
    val rating: String = "",
    @SerializedName("last_modified") val added: String = "",
    val seasons: List<Season> = emptyList(),
)

/**
 * id and seriesId are nullable, so a missing key reads as null rather than as an empty string.
 */
data class WatchHistoryItem(
    val id: String? = null,
    val name: String = "",
    val logo: String = "",
    val position: Long = 0,
    val duration: Long = 0,
    val type: ContentType = ContentType.MOVIE,
    val seriesId: String? = null,
)

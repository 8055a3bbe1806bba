package app.iptv.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** The media player that the player screen plays streams with. */
class PlayerHolder(private val context: Context) {
    var player: MediaPlayer? = null

    /** Where the next stream starts, in milliseconds. */
    var startAt = 0L

    fun play(url: String) {
        val mediaPlayer = player ?: MediaPlayer().also { player = it }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(context, Uri.parse(url))
        mediaPlayer.setOnPreparedListener {
            it.seekTo(startAt.toInt())
            startAt = 0
            it.start()
        }
        mediaPlayer.prepareAsync()
    }
}

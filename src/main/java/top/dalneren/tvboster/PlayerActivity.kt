/*
 * Plays one stream URL from the launching intent in an ExoPlayer bound to the player view, titled
 * with the channel name. The player exists only when a URL was given, so every lifecycle call
 * reaches it through a null-safe call; it plays on start, pauses on stop and is released on
 * destroy.
 */
package top.dalneren.tvboster

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import top.dalneren.tvboster.databinding.ActivityPlayerBinding

class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val streamUrl = intent.getStringExtra("stream_url")
        val channelName = intent.getStringExtra("channel_name") ?: ""
        binding.channelTitle.text = channelName

        // Without a stream URL the screen shows only the title and player stays null.
        if (streamUrl != null) {
            val p = ExoPlayer.Builder(this).build()
            binding.playerView.player = p
            val mediaItem = MediaItem.fromUri(streamUrl)
            p.setMediaItem(mediaItem)
            p.prepare()
            p.playWhenReady = true
            // Assigned to the field only after it is prepared and set to play.
            player = p
        }
    }

    override fun onStart() {
        super.onStart()
        player?.playWhenReady = true
    }

    /**
     * Playback pauses whenever the screen stops and goes on when it starts again.
     */
    override fun onStop() {
        super.onStop()
        player?.playWhenReady = false
    }

    /**
     * The player is released with the screen. Nulling it makes a later call do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}

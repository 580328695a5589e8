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

        // Without a stream_url, no player is created and only the title is shown.
        if (streamUrl != null) {
            val p = ExoPlayer.Builder(this).build()
            binding.playerView.player = p
            val mediaItem = MediaItem.fromUri(streamUrl)
            p.setMediaItem(mediaItem)
            p.prepare()
            p.playWhenReady = true
            player = p
        }
    }

    /**
     * The player is released whenever the screen stops. Nulling it makes a later stop do nothing.
     */
    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
    }
}

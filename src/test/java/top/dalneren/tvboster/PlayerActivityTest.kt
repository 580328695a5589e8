/*
 * Checks how PlayerActivity ties the player to its lifecycle: prepared and playing after setup,
 * paused but kept after stop, the same player playing again after restart, and released on
 * destroy. No player is created when stream_url is missing.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.widget.TextView
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    private fun intent(url: String?) = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
        .putExtra("stream_url", url).putExtra("channel_name", "News 24")

    @Test
    fun playsTheStreamPausesOnStopAndReleasesOnDestroy() {
        // No server is needed: the ExoPlayer used here only records its item and state and never
        // fetches the URL.
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent("http://127.0.0.1:8080/live/demo/demo123/1.ts")).setup()
        val activity = controller.get()
        assertEquals("News 24", activity.findViewById<TextView>(R.id.channelTitle).text)
        val player = activity.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals("http://127.0.0.1:8080/live/demo/demo123/1.ts", player.mediaItem.uri.toString())
        assertTrue(player.isPrepared && player.playWhenReady && !player.isReleased)
        controller.pause().stop()
        // Stopping only pauses playback, so the same player can carry on after restart.
        assertTrue(!player.playWhenReady && !player.isReleased)
        controller.restart().resume()
        // Resuming reuses the player from setup, still attached to the view, rather than building
        // another.
        assertTrue(player.playWhenReady && activity.findViewById<PlayerView>(R.id.playerView).player === player)
        controller.pause().stop().destroy()
        assertTrue(player.isReleased)

        val silent = Robolectric.buildActivity(PlayerActivity::class.java, intent(null)).setup().get()
        assertEquals("News 24", silent.findViewById<TextView>(R.id.channelTitle).text)
        assertNull(silent.findViewById<PlayerView>(R.id.playerView).player)
    }
}

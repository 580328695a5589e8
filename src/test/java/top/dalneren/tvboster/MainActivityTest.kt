/*
 * Checks MainActivity's start-up. A refused licence clears the saved source and opens settings,
 * and an Xtream or M3U source fills ChannelRepository. Each tile starts its screen, and a tile
 * tapped during the load starts nothing and shows a toast instead.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.view.View
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun MainActivity.overlayShows() = findViewById<View>(R.id.loadingOverlay).visibility == View.VISIBLE
    /**
     * Clicks the tile and returns the Intent it started, or null when the tap started nothing.
     */
    private fun MainActivity.opens(tile: Int): Intent? {
        findViewById<View>(tile).performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun refusedLicenceClearsThePlaylistAndOpensSettings() = StandIn().use { standIn ->
        Prefs.saveM3u(context, "${standIn.base}/sample.m3u")
        val home = Robolectric.setupActivity(MainActivity::class.java)
        waitUntil { home.isFinishing }
        // The refusal empties the playlist mode, dropping the M3U source saved above.
        assertEquals("", Prefs.getPlaylistMode(context))
        assertTrue(toastShown(R.string.license_expired_message))
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun xtreamChannelsLoadOnceAndTilesOpenTheirScreens() = StandIn().use { standIn ->
        Prefs.saveXtream(context, standIn.base, "demo", "demo123")
        val home = loadThroughHome(standIn)
        val channels = ChannelRepository.getAllChannels()
        // Live channels come first, then films, then series, with each series as one entry and no
        // episodes.
        assertEquals(listOf("News 24", "Sport HD", "Local TV", "Fast Ride", "Laugh Out", "Dark Hills", "Tiny Town"), channels.map { it.name })
        assertEquals(listOf(Category.TV, Category.TV, Category.TV, Category.FILMY, Category.FILMY, Category.SERIALE, Category.SERIALE), channels.map { it.category })
        assertNotNull(ChannelRepository.getXtreamClient())

        for ((tile, category) in listOf(R.id.tileTv to "TV", R.id.tileFilmy to "FILMY", R.id.tileSeriale to "SERIALE")) {
            val intent = home.opens(tile)!!
            assertEquals(CategoryActivity::class.java.name, intent.component!!.className)
            assertEquals(category, intent.getStringExtra("category"))
        }
        assertEquals(SettingsActivity::class.java.name, home.opens(R.id.tileSettings)!!.component!!.className)
    }

    @Test
    fun m3uChannelsLoadFromThePlaylistFile() = StandIn().use { standIn ->
        Prefs.saveM3u(context, "${standIn.base}/sample.m3u")
        loadThroughHome(standIn)
        // The sample M3U's series episode loads as an ordinary entry, and no Xtream client is
        // kept.
        assertEquals(listOf("News 24", "Sport HD", "Local TV", "Fast Ride", "Dark Hills S1 E1"), ChannelRepository.getAllChannels().map { it.name })
        assertNull(ChannelRepository.getXtreamClient())
    }

    @Test
    fun tilesWaitForTheLoadAndAFailedLoadToastsItsMessage() = StandIn().use {
        // ServerSocket(0) takes a free port, and connections wait unanswered until accept runs, so
        // the load is still in progress when the tile is tapped.
        ServerSocket(0).use { silent ->
            // The licence API and the playlist both sit on a port that accepts and then closes.
            Prefs.saveM3u(context, "http://127.0.0.1:${silent.localPort}/list.m3u")
            System.setProperty("tvboster.api_url", "http://127.0.0.1:${silent.localPort}/api")
            val home = Robolectric.setupActivity(MainActivity::class.java)
            assertNull(home.opens(R.id.tileTv))
            assertTrue(toastShown(R.string.loading_playlist))
            silent.soTimeout = 10
            // With the 10 ms timeout, accept gives up when no connection is queued. Otherwise each
            // round closes one connection, failing that request, until the overlay hides.
            waitUntil { runCatching { silent.accept().close() }; !home.overlayShows() }
        }
        // The closed connection ends as a download failure whose message is toasted, and nothing
        // is stored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Nie udało się pobrać listy"))
        assertTrue(ChannelRepository.getAllChannels().isEmpty())
    }
}

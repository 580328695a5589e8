/*
 * Opens CategoryActivity from Home's tiles after loadThroughHome has filled ChannelRepository from
 * the Xtream account demo/demo123. It then checks the group list, search, channel taps and series
 * episodes, ending at the Intent for PlayerActivity.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {

    /** Opens the category screen as Home's tile does, with the channels Home loaded. */
    private fun open(home: MainActivity, tile: Int): CategoryActivity {
        home.findViewById<View>(tile).performClick()
        return Robolectric.buildActivity(CategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private fun CategoryActivity.rows(list: Int): List<View> {
        val recycler = findViewById<RecyclerView>(list)
        // A RecyclerView has no child views until it is measured and laid out; rows below the 1000
        // by 2000 box would be missing from the result.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun CategoryActivity.names(list: Int) =
        rows(list).map { (it as? TextView ?: it.findViewById(R.id.channelName)).text.toString() }

    /**
     * nextStartedActivity removes the Intent it returns, so each call gives the next one, or null
     * when none is left.
     */
    private fun CategoryActivity.played(): Intent? = shadowOf(this).nextStartedActivity

    @Test
    fun groupsSearchAndChannelsOpenThePlayer() = StandIn().use { standIn ->
        Prefs.saveXtream(context, standIn.base, "demo", "demo123")
        val screen = open(loadThroughHome(standIn), R.id.tileTv)
        assertEquals(screen.getString(R.string.tab_tv), screen.findViewById<TextView>(R.id.screenTitle).text)
        val uncategorized = screen.getString(R.string.uncategorized)
        // First come the live channels' groups, then the uncategorized label for the channel whose
        // group is null. The first group starts selected, as its red background and the News-only
        // list show.
        assertEquals(listOf("News", "Sport", uncategorized), screen.names(R.id.categoryList))
        assertEquals(Color.parseColor("#E50914"), (screen.rows(R.id.categoryList)[0].background as ColorDrawable).color)
        assertEquals(listOf("News 24"), screen.names(R.id.channelList))

        screen.rows(R.id.categoryList)[2].performClick()
        assertEquals(listOf("Local TV"), screen.names(R.id.channelList))
        val search = screen.findViewById<EditText>(R.id.searchInput)
        // Search covers the whole TV category, not just the selected group, and ignores case: "hd"
        // finds Sport HD while Local TV's group is selected. Clearing the search restores that
        // group.
        search.setText("hd")
        assertEquals(listOf("Sport HD"), screen.names(R.id.channelList))
        search.setText("")
        assertEquals(listOf("Local TV"), screen.names(R.id.channelList))

        screen.rows(R.id.channelList)[0].performClick()
        val intent = screen.played()!!
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Live URLs take the form base/live/user/password/stream_id.ts, with Local TV being stream
        // 3.
        assertEquals("${standIn.base}/live/demo/demo123/3.ts", intent.getStringExtra("stream_url"))
        assertEquals("Local TV", intent.getStringExtra("channel_name"))
    }

    @Test
    fun seriesOfferTheirEpisodes() = StandIn().use { standIn ->
        Prefs.saveXtream(context, standIn.base, "demo", "demo123")
        val screen = open(loadThroughHome(standIn), R.id.tileSeriale)
        assertEquals(listOf("Dark Hills"), screen.names(R.id.channelList))
        screen.rows(R.id.channelList)[0].performClick()
        // The episode list is fetched before the dialog shows, so the looper runs until the dialog
        // appears.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.select_episode), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertEquals(3, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(2)
        val episode = screen.played()!!
        assertEquals("${standIn.base}/series/demo/demo123/1003.mkv", episode.getStringExtra("stream_url"))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, episode).setup().get()
        assertEquals("S2 E1 — Return", player.findViewById<TextView>(R.id.channelTitle).text)

        // With the server stopped, the episode fetch fails: a toast appears, no player starts and
        // no second dialog is shown.
        standIn.close()
        screen.rows(R.id.channelList)[0].performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertNull(screen.played())
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}

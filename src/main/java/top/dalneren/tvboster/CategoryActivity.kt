/*
 * Shows the channels of one content type (chosen by the "category" intent extra), split into named
 * groups on the left and the channels of the selected group in the list. Channels are loaded once
 * in onCreate; the group list and every later filter are derived from that in-memory list. Typing
 * in the search box filters across all channels of the type, not only the current group, and
 * clearing it brings back the selected group. Tapping a channel plays its stream directly, or for
 * a series fetches its episodes in the background and lets the user pick one in a dialog.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.dalneren.tvboster.databinding.ActivityCategoryBinding

class CategoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCategoryBinding
    private lateinit var channelAdapter: ChannelAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Replaced in onCreate from the intent extra before anything reads it.
     */
    private var contentType = Category.TV
    private var channelsOfType: List<Channel> = emptyList()
    private var categoryNames: List<String> = emptyList()
    /**
     * Remembered so that clearing the search can restore the group that was shown before; stays
     * null if the type has no channels.
     */
    private var currentGroup: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to TV, but a string that is not an enum constant name makes
        // valueOf throw.
        contentType = Category.valueOf(intent.getStringExtra("category") ?: "TV")
        binding.screenTitle.text = when (contentType) {
            Category.TV -> getString(R.string.tab_tv)
            Category.FILMY -> getString(R.string.tab_movies)
            Category.SERIALE -> getString(R.string.tab_series)
        }

        // Kanały
        channelAdapter = ChannelAdapter(emptyList()) { onChannelClicked(it) }
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = channelAdapter

        // Kategorie
        categoryAdapter = CategoryAdapter(emptyList()) { group -> selectGroup(group) }
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter

        // Wyszukiwarka filtruje wszystkie kanały danego typu
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Fires on every edit, including the programmatic clear in selectGroup.
            override fun afterTextChanged(s: Editable?) = applyFilter(s?.toString().orEmpty())
        })

        channelsOfType = ChannelRepository.getAllChannels().filter { it.category == contentType }
        // Null or blank groups are folded into the uncategorized label, so e.g. groups "News",
        // null, "", "News" yield two entries: "News" and the label, in case-sensitive string
        // order.
        categoryNames = channelsOfType
            .map { it.group?.takeUnless { g -> g.isBlank() } ?: getString(R.string.uncategorized) }
            .distinct()
            .sorted()
        categoryAdapter.updateCategories(categoryNames)

        // Automatycznie wybierz pierwszą kategorię
        if (categoryNames.isNotEmpty()) selectGroup(categoryNames.first())
    }

    private fun selectGroup(group: String) {
        // Set before the search text is cleared, because clearing triggers applyFilter, which
        // reads currentGroup to decide what to show.
        currentGroup = group
        categoryAdapter.setSelected(group)
        binding.searchInput.text?.clear()
        showChannelsForGroup(group)
    }

    private fun showChannelsForGroup(group: String) {
        val filtered = channelsOfType.filter {
            (it.group?.takeUnless { g -> g.isBlank() } ?: getString(R.string.uncategorized)) == group
        }
        channelAdapter.updateChannels(filtered)
    }

    private fun applyFilter(query: String) {
        if (query.isBlank()) {
            // Czyszczenie filtra → pokaż całą wybraną kategorię
            currentGroup?.let { showChannelsForGroup(it) }
        } else {
            // Case-insensitive substring match: "bbc" matches "BBC One".
            val q = query.lowercase()
            channelAdapter.updateChannels(
                channelsOfType.filter { it.name.lowercase().contains(q) }
            )
        }
    }

    private fun onChannelClicked(channel: Channel) {
        val seriesId = channel.seriesId
        // A non-null seriesId marks an entry as a series, which needs an episode chosen before
        // anything can play.
        if (seriesId != null) {
            openSeries(seriesId)
        } else {
            startActivity(
                Intent(this, PlayerActivity::class.java)
                    .putExtra("stream_url", channel.url)
                    .putExtra("channel_name", channel.name)
            )
        }
    }

    // Pobiera odcinki serialu i pokazuje prosty dialog z listą do wyboru
    private fun openSeries(seriesId: Int) {
        // Without a client the tap does nothing.
        val client = ChannelRepository.getXtreamClient() ?: return
        lifecycleScope.launch {
            val episodes = try {
                // The fetch runs on the IO dispatcher; the rest of the coroutine continues on the
                // main thread, where the toast and dialog are shown.
                withContext(Dispatchers.IO) { client.getEpisodes(seriesId) }
            } catch (e: Exception) {
                Toast.makeText(this@CategoryActivity, e.message, Toast.LENGTH_LONG).show()
                return@launch
            }
            // An empty episode list shows no dialog and no message.
            if (episodes.isEmpty()) return@launch

            AlertDialog.Builder(this@CategoryActivity)
                .setTitle(getString(R.string.select_episode))
                .setItems(episodes.map { it.name }.toTypedArray()) { _, which ->
                    val episode = episodes[which]
                    startActivity(
                        Intent(this@CategoryActivity, PlayerActivity::class.java)
                            .putExtra("stream_url", episode.url)
                            .putExtra("channel_name", episode.name)
                    )
                }
                .show()
        }
    }
}

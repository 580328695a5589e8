/*
 * Serves as the home screen, whose tiles open a category or settings; when no playlist is stored,
 * both onCreate and onResume open settings and finish. Each resume asks ApiClient.activate whether
 * the device id is still licensed, and a rejection other than a network error clears the playlist.
 * When ChannelRepository is empty, loadChannels then fetches from Xtream or M3U on the IO
 * dispatcher, while the visible loading overlay blocks openCategory.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dalneren.tvboster.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tileTv.setOnClickListener { openCategory(Category.TV) }
        binding.tileFilmy.setOnClickListener { openCategory(Category.FILMY) }
        binding.tileSeriale.setOnClickListener { openCategory(Category.SERIALE) }
        binding.tileSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Listeners are wired first; with no playlist the screen is finished at once and settings
        // opened instead.
        if (!Prefs.hasPlaylistConfigured(this)) {
            startActivity(Intent(this, SettingsActivity::class.java))
            finish()
            return
        }
    }

    private fun openCategory(category: Category) {
        // A visible overlay means channels are still loading, so a tap only shows a toast rather
        // than opening an empty category.
        if (binding.loadingOverlay.visibility == View.VISIBLE) {
            Toast.makeText(this, getString(R.string.loading_playlist), Toast.LENGTH_SHORT).show()
            return
        }
        // The category travels as the enum's name string under the "category" extra.
        startActivity(Intent(this, CategoryActivity::class.java)
            .putExtra("category", category.name))
    }

    private fun loadChannels() {
        // Hidden again on both success and failure, so it never stays up after a load ends.
        binding.loadingOverlay.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                // The fetch runs on IO; the repository and views are updated back on the main
                // thread.
                val channels = withContext(Dispatchers.IO) {
                    fetchChannels()
                }
                ChannelRepository.setAllChannels(channels)
                binding.loadingOverlay.visibility = View.GONE
            } catch (e: Exception) {
                binding.loadingOverlay.visibility = View.GONE
                // Falls back to a generic string when the exception carries no message.
                val message = e.message ?: getString(R.string.playlist_load_failed)
                Toast.makeText(this@MainActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun fetchChannels(): List<Channel> {
        // Any mode other than "xtream", including an empty one, takes the M3U branch; missing
        // values are passed on as empty strings.
        return if (Prefs.getPlaylistMode(this) == "xtream") {
            val server = Prefs.getXtreamServer(this) ?: ""
            val username = Prefs.getXtreamUsername(this) ?: ""
            val password = Prefs.getXtreamPassword(this) ?: ""
            val client = XtreamClient(server, username, password)
            // The client is stored in the repository before fetching, so it stays there even if a
            // later fetch throws.
            ChannelRepository.setXtreamClient(client)
            // The three lists are joined in order: live channels, then VOD, then series.
            client.getLiveChannels() + client.getVodChannels() + client.getSeriesList()
        } else {
            val url = Prefs.getM3uUrl(this) ?: ""
            M3uParser.parse(url)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!Prefs.hasPlaylistConfigured(this)) {
            startActivity(Intent(this, SettingsActivity::class.java))
            finish()
            return
        }
        // The overlay shows from here, so no category opens empty while the license check runs.
        if (ChannelRepository.getAllChannels().isEmpty()) binding.loadingOverlay.visibility = View.VISIBLE
        lifecycleScope.launch {
            val mac = Prefs.getOrCreateDeviceMac(this@MainActivity)
            val status = withContext(Dispatchers.IO) {
                ApiClient.activate(mac, Build.MODEL)
            }
            // A network failure keeps the current playlist; any other invalid result revokes it
            if (!status.valid && status.reason != "network_error") {
                Prefs.clearPlaylist(this@MainActivity)
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.license_expired_message),
                    Toast.LENGTH_LONG
                ).show()
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                finish()
                return@launch
            }
            // Fetches only while the repository is empty, so a failed load is retried on the next
            // resume and a stored list is reused.
            if (ChannelRepository.getAllChannels().isEmpty()) {
                loadChannels()
            }
        }
    }
}

/*
 * Startup screen that checks the device's license and routes to the next screen. It reads or
 * creates a device id through Prefs, then calls ApiClient.activate off the main thread. It opens
 * MainActivity only when the license is valid and a playlist is set up, otherwise
 * SettingsActivity, and then closes itself.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dalneren.tvboster.databinding.ActivityActivationBinding

class ActivationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityActivationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val deviceMac = Prefs.getOrCreateDeviceMac(this)
        lifecycleScope.launch {
            // activate makes a blocking HTTP call, so it runs on the IO dispatcher. If the
            // activity is destroyed first, lifecycleScope cancels the coroutine and no screen is
            // opened.
            val status = withContext(Dispatchers.IO) {
                ApiClient.activate(deviceMac, Build.MODEL)
            }
            // A network failure yields valid=false, so an offline device always lands in
            // SettingsActivity.
            if (status.valid && Prefs.hasPlaylistConfigured(this@ActivationActivity)) {
                startActivity(Intent(this@ActivationActivity, MainActivity::class.java))
            } else {
                startActivity(Intent(this@ActivationActivity, SettingsActivity::class.java))
            }
            // Closing this activity keeps Back from returning to the check screen.
            finish()
        }
    }
}

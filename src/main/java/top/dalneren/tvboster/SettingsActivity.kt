/*
 * Screen for license status and playlist source setup. onCreate shows the device identifier from
 * Prefs, wires the buttons, fills both the M3U and the Xtream inputs from Prefs, opens the tab for
 * the saved mode, and then starts a license check. When the license is valid and no playlist is
 * configured, the check quietly fetches the source set on the web panel. That fetch writes the
 * source to Prefs and switches the tab. saveSource writes only the source on the visible tab; a
 * successful save opens MainActivity and closes this screen.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dalneren.tvboster.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * Assigned in onCreate before any coroutine starts, because checkLicense and fetchFromWebsite
     * read it for their ApiClient calls.
     */
    private lateinit var deviceMac: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceMac = Prefs.getOrCreateDeviceMac(this)
        binding.macValue.text = deviceMac

        // Passing null makes this a plain status check. If the license is invalid, the screen
        // shows the "no license" text instead of "invalid code", and no activation toast appears.
        binding.refreshButton.setOnClickListener { checkLicense(activationCode = null) }

        // Kup licencję (klik otwiera przeglądarkę)
        binding.buyLicenseButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://panel.example/#cennik"))
            startActivity(intent)
        }

        // Przełączniki języka w UI
        binding.langPlButton.setOnClickListener { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("pl")) }
        binding.langEnButton.setOnClickListener { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en")) }

        binding.activateButton.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so it gets the prompt and never
            // reaches the backend.
            val code = binding.codeInput.text?.toString()?.trim()
            if (code.isNullOrEmpty()) {
                Toast.makeText(this, getString(R.string.enter_activation_code), Toast.LENGTH_SHORT).show()
            } else {
                checkLicense(activationCode = code)
            }
        }

        binding.tabXtream.setOnClickListener { showXtreamInputs() }
        binding.tabM3u.setOnClickListener { showM3uInputs() }
        // Wczytaj zapisane wartości — oba zestawy, bez zmiany zakładki.
        Prefs.getM3uUrl(this)?.let { binding.m3uUrlInput.setText(it) }
        Prefs.getXtreamServer(this)?.let { binding.xtreamServerInput.setText(it) }
        Prefs.getXtreamUsername(this)?.let { binding.xtreamUsernameInput.setText(it) }
        Prefs.getXtreamPassword(this)?.let { binding.xtreamPasswordInput.setText(it) }

        // Otwórz na zakładce ostatnio używanej (domyślnie M3U).
        val savedMode = Prefs.getPlaylistMode(this)
        // Any saved mode other than "xtream", including null, opens the M3U tab.
        if (savedMode == "xtream") showXtreamInputs() else showM3uInputs()

        binding.saveSourceButton.setOnClickListener { saveSource() }

        // Pobierz listę ustawioną na stronie.
        binding.fetchFromWebsiteButton.setOnClickListener { fetchFromWebsite(auto = false) }

        // Runs after the inputs are filled, so a fetch triggered by a valid license can overwrite
        // the values just loaded.
        checkLicense(activationCode = null)
    }

    /** Pobiera playlistę ustawioną przez klienta ze strony (panel admina). */
    private fun fetchFromWebsite(auto: Boolean) {
        // When auto is true, the "checking" and "no website playlist" toasts are suppressed; the
        // success toast still shows after data is applied.
        lifecycleScope.launch {
            if (!auto) Toast.makeText(this@SettingsActivity, getString(R.string.checking_connection), Toast.LENGTH_SHORT).show()
            val cfg = withContext(Dispatchers.IO) { ApiClient.fetchPlaylist(deviceMac) }
            if (!cfg.configured) {
                // Panel nie ma danych dla maca — użytkownik ustawi sam.
                if (!auto) Toast.makeText(this@SettingsActivity, getString(R.string.no_website_playlist), Toast.LENGTH_LONG).show()
                return@launch
            }
            // If the mode is anything other than "xtream" or "m3u", or the host or URL is null,
            // nothing is saved, nothing is changed and no message appears.
            when (cfg.mode) {
                "xtream" -> {
                    val host = cfg.xtreamServer
                    if (host != null) {
                        // A missing username or password is stored as an empty string.
                        Prefs.saveXtream(this@SettingsActivity, host, cfg.xtreamUsername ?: "", cfg.xtreamPassword ?: "")
                        binding.xtreamServerInput.setText(host)
                        binding.xtreamUsernameInput.setText(cfg.xtreamUsername)
                        binding.xtreamPasswordInput.setText(cfg.xtreamPassword)
                        showXtreamInputs()
                        Toast.makeText(this@SettingsActivity, getString(R.string.fetched_from_website), Toast.LENGTH_SHORT).show()
                    }
                }
                "m3u" -> {
                    val url = cfg.m3uUrl
                    if (url != null) {
                        Prefs.saveM3u(this@SettingsActivity, url)
                        binding.m3uUrlInput.setText(url)
                        showM3uInputs()
                        Toast.makeText(this@SettingsActivity, getString(R.string.fetched_from_website), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The two groups are always toggled together, so exactly one is visible; saveSource reads that
     * visibility to decide which source to store.
     */
    private fun showM3uInputs() {
        binding.m3uGroup.visibility = View.VISIBLE
        binding.xtreamGroup.visibility = View.GONE
    }

    private fun showXtreamInputs() {
        binding.m3uGroup.visibility = View.GONE
        binding.xtreamGroup.visibility = View.VISIBLE
    }

    private fun saveSource() {
        // Only the visible set is saved. Values typed on the hidden tab stay in their fields but
        // are not written to Prefs.
        if (binding.xtreamGroup.visibility == View.VISIBLE) {
            val server = binding.xtreamServerInput.text?.toString()?.trim().orEmpty()
            val user = binding.xtreamUsernameInput.text?.toString()?.trim().orEmpty()
            val pass = binding.xtreamPasswordInput.text?.toString()?.trim().orEmpty()
            if (server.isEmpty() || user.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
                return
            }
            // Walidacja przed zapisem: spróbuj się zalogować.
            lifecycleScope.launch {
                Toast.makeText(this@SettingsActivity, getString(R.string.checking_connection), Toast.LENGTH_SHORT).show()
                try {
                    withContext(Dispatchers.IO) {
                        XtreamClient(server, user, pass).login()
                    }
                    Prefs.saveXtream(this@SettingsActivity, server, user, pass)
                    Toast.makeText(this@SettingsActivity, getString(R.string.saved), Toast.LENGTH_SHORT).show()
                    goToMain()
                } catch (e: XtreamException) {
                    Toast.makeText(this@SettingsActivity, e.message, Toast.LENGTH_LONG).show()
                }
            }
        } else {
            // The M3U URL is only checked for being non-empty; no connection test runs before it
            // is saved.
            val url = binding.m3uUrlInput.text?.toString()?.trim().orEmpty()
            if (url.isEmpty()) {
                Toast.makeText(this, getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show()
                return
            }
            Prefs.saveM3u(this, url)
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show()
            goToMain()
        }
    }

    /**
     * A null activationCode asks for the current status, and a non-null one attempts activation.
     * Both paths send the device identifier and Build.MODEL to ApiClient.activate off the main
     * thread.
     */
    private fun checkLicense(activationCode: String?) {
        lifecycleScope.launch {
            binding.licenseStatus.text = getString(R.string.checking_license)
            val status = withContext(Dispatchers.IO) {
                ApiClient.activate(deviceMac, Build.MODEL, activationCode)
            }
            if (status.valid) {
                // The backend type maps to a localized name. For example, "year1" shows the
                // license_year1 text, an unrecognized type such as "promo" is shown as-is, and a
                // null type gives an empty name.
                val typeName = when (status.type) {
                    "trial"    -> getString(R.string.license_trial)
                    "year1"    -> getString(R.string.license_year1)
                    "year3"    -> getString(R.string.license_year3)
                    "lifetime" -> getString(R.string.license_lifetime)
                    else       -> status.type.orEmpty()
                }
                binding.licenseStatus.text = getString(R.string.license_active_format, typeName)
                // The success toast appears only when a code was entered. Automatic and refresh
                // checks just update the status line.
                if (activationCode != null) {
                    Toast.makeText(this@SettingsActivity, getString(R.string.activated_ok), Toast.LENGTH_SHORT).show()
                }
                // Licencja ważna + nieskonfigurowana → od razu pobierz listę ze strony.
                if (!Prefs.hasPlaylistConfigured(this@SettingsActivity)) fetchFromWebsite(auto = true)
            } else {
                // Jeśli podano kod, a backend go odrzucił → invalid_code; inaczej info że brak licencji.
                if (activationCode != null) {
                    binding.licenseStatus.text = getString(R.string.invalid_code)
                } else {
                    binding.licenseStatus.text = getString(R.string.no_license_enter_code)
                }
            }
        }
    }

    private fun goToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }
}

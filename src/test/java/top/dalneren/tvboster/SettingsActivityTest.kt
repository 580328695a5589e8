/*
 * Drives SettingsActivity against the StandIn server. It covers the stored device MAC, the licence
 * status and activation, the language buttons, saving an M3U or Xtream source, and fetching the
 * source the panel holds for this device. The licence API refuses every code, so only the refusal
 * paths are reached.
 */
package top.dalneren.tvboster

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun open() = Robolectric.setupActivity(SettingsActivity::class.java)
    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun SettingsActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun SettingsActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun SettingsActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun licenceIsCheckedAndRefused() = StandIn().use {
        val activity = open()
        val mac = activity.text(R.id.macValue)
        // Upper-case hex pairs follow the fixed prefix, and a second screen shows the same value,
        // so the MAC is stored and not made anew.
        assertTrue(mac.matches(Regex("00:1A:79(:[0-9A-F]{2}){3}")))
        assertEquals(mac, open().text(R.id.macValue))
        // The status arrives asynchronously; the refusal shows the enter-code prompt.
        waitUntil { activity.text(R.id.licenseStatus) == activity.getString(R.string.no_license_enter_code) }

        // A blank code fails before any request: the toast shows at once and the status stays as
        // it was.
        activity.type(R.id.codeInput, "  ")
        activity.click(R.id.activateButton)
        assertTrue(toastShown(R.string.enter_activation_code))
        assertEquals(activity.getString(R.string.no_license_enter_code), activity.text(R.id.licenseStatus))

        activity.type(R.id.codeInput, "ABC-123")
        activity.click(R.id.activateButton)
        // Every code is refused, so activation ends in the invalid-code status; refresh then
        // rechecks and returns to the prompt.
        waitUntil { activity.text(R.id.licenseStatus) == activity.getString(R.string.invalid_code) }
        activity.click(R.id.refreshButton)
        waitUntil { activity.text(R.id.licenseStatus) == activity.getString(R.string.no_license_enter_code) }

        activity.click(R.id.buyLicenseButton)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun languageButtonsSetTheAppLocales() = StandIn().use {
        val activity = open()
        activity.click(R.id.langPlButton)
        // Each button sets the app-wide locale list, through AppCompatDelegate, to that single
        // language tag.
        assertEquals("pl", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        activity.click(R.id.langEnButton)
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("Save and load", activity.text(R.id.saveSourceButton))
        // The pl qualifier makes the next screen that opens load its Polish strings.
        RuntimeEnvironment.setQualifiers("pl")
        assertEquals("Zapisz i wczytaj", open().text(R.id.saveSourceButton))
        // App locales are process-wide, so they are reset to an empty list to keep them out of
        // later tests.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun m3uUrlIsSavedAsItIs() = StandIn().use {
        val activity = open()
        assertTrue(activity.shows(R.id.m3uGroup) && !activity.shows(R.id.xtreamGroup))
        activity.click(R.id.tabXtream)
        assertTrue(activity.shows(R.id.xtreamGroup) && !activity.shows(R.id.m3uGroup))
        activity.click(R.id.tabM3u)

        activity.click(R.id.saveSourceButton)
        // Saving with the URL empty only shows a toast; no mode is stored.
        assertTrue(toastShown(R.string.fill_all_fields))
        assertEquals("", Prefs.getPlaylistMode(activity))

        activity.type(R.id.m3uUrlInput, " http://127.0.0.1:1/none.m3u ")
        activity.click(R.id.saveSourceButton)
        // The URL is stored trimmed but otherwise as typed, at once and without being loaded; Home
        // is then started and settings finish.
        assertEquals("http://127.0.0.1:1/none.m3u", Prefs.getM3uUrl(activity))
        assertTrue(toastShown(R.string.saved))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun xtreamLoginIsCheckedBeforeSaving() = StandIn().use { standIn ->
        Prefs.saveM3u(context, "${standIn.base}/sample.m3u")
        Prefs.saveXtream(context, standIn.base, "demo", "old")
        val activity = open()
        // Xtream, saved after M3U, is the mode the open tab shows, while the M3U field still holds
        // its URL.
        assertTrue(activity.shows(R.id.xtreamGroup) && !activity.shows(R.id.m3uGroup))
        assertEquals("${standIn.base}/sample.m3u", activity.text(R.id.m3uUrlInput))
        assertEquals("old", activity.text(R.id.xtreamPasswordInput))

        activity.type(R.id.xtreamPasswordInput, "bad")
        activity.click(R.id.saveSourceButton)
        // The password is checked by logging in before saving, and the server's refusal message is
        // toasted.
        waitUntil { ShadowToast.showedToast("Nieprawidłowy login, hasło lub adres serwera.") }
        activity.type(R.id.xtreamServerInput, "http://127.0.0.1:1")
        activity.click(R.id.saveSourceButton)
        waitUntil { ShadowToast.getTextOfLatestToast().startsWith("Nie udało się połączyć z serwerem") }
        // Neither failed attempt overwrote the stored account.
        assertEquals("old", Prefs.getXtreamPassword(activity))
        assertEquals(standIn.base, Prefs.getXtreamServer(activity))

        activity.type(R.id.xtreamServerInput, "")
        activity.click(R.id.saveSourceButton)
        assertTrue(toastShown(R.string.fill_all_fields))

        activity.type(R.id.xtreamServerInput, standIn.base)
        activity.type(R.id.xtreamPasswordInput, "demo123")
        activity.click(R.id.saveSourceButton)
        // Only a successful login stores the password and starts Home.
        waitUntil { activity.isFinishing }
        assertEquals("demo123", Prefs.getXtreamPassword(activity))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun downloadFromWebsiteSavesThePanelsPlaylist() = StandIn().use { standIn ->
        val activity = open()
        activity.click(R.id.fetchFromWebsiteButton)
        // Until panelPlaylist writes a row for this device, the panel has no source for it.
        waitUntil { toastShown(R.string.no_website_playlist) }

        val mac = activity.text(R.id.macValue)
        // The panel looks the device up by the MAC shown on screen.
        standIn.panelPlaylist(mac, "xtream")
        activity.click(R.id.fetchFromWebsiteButton)
        waitUntil { toastShown(R.string.fetched_from_website) }
        // An Xtream answer is saved at once and fills the Xtream fields and tab.
        assertEquals("xtream", Prefs.getPlaylistMode(activity))
        assertEquals("demo", activity.text(R.id.xtreamUsernameInput))
        assertTrue(activity.shows(R.id.xtreamGroup))

        standIn.panelPlaylist(mac, "m3u")
        activity.click(R.id.fetchFromWebsiteButton)
        // The M3U answer replaces the Xtream mode and switches the form back.
        waitUntil { Prefs.getPlaylistMode(activity) == "m3u" }
        assertEquals("${standIn.base}/sample.m3u", activity.text(R.id.m3uUrlInput))
        assertTrue(activity.shows(R.id.m3uGroup))
    }
}

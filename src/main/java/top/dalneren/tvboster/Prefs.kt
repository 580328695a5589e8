/*
 * Keeps the playlist settings and a device id in one private SharedPreferences file. The playlist
 * mode key acts as the flag: the save methods set it, clearPlaylist removes it with the
 * credentials, and hasPlaylistConfigured checks it. The device id is created once and kept,
 * surviving clearPlaylist.
 */
package top.dalneren.tvboster

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

object Prefs {
    private const val FILE = "tvboster"
    private const val BROKEN_ANDROID_ID = "9774d56d682e549c"

    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    /**
     * Returns the stored id; only the first call generates one, so later calls give the same value
     * even when its seed was random.
     */
    fun getOrCreateDeviceMac(context: Context): String {
        val p = prefs(context)
        var mac = p.getString("device_mac", null)
        if (mac == null) {
            var androidId: String? = null
            try {
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (_: Exception) {
            }
            // A missing, blank or BROKEN_ANDROID_ID value falls back to a random UUID seed, whose
            // result only stays stable through being stored.
            val seed = if (androidId.isNullOrBlank() || androidId == BROKEN_ANDROID_ID) {
                UUID.randomUUID().toString()
            } else {
                androidId
            }
            // Derive a stable MAC-style id from the first three bytes of the seed's MD5
            val digest = MessageDigest.getInstance("MD5").digest(seed.toByteArray())
            // Each byte prints as two unsigned hex digits, so byte values 10, -1 and 60 give
            // 00:1A:79:0A:FF:3C.
            mac = String.format("00:1A:79:%02X:%02X:%02X", digest[0], digest[1], digest[2])
            p.edit().putString("device_mac", mac).apply()
        }
        return mac
    }

    fun getPlaylistMode(context: Context): String {
        return prefs(context).getString("playlist_mode", "") ?: ""
    }

    fun getM3uUrl(context: Context): String? {
        return prefs(context).getString("m3u_url", null)
    }

    fun getXtreamServer(context: Context): String? {
        return prefs(context).getString("xtream_server", null)
    }

    fun getXtreamUsername(context: Context): String? {
        return prefs(context).getString("xtream_username", null)
    }

    fun getXtreamPassword(context: Context): String? {
        return prefs(context).getString("xtream_password", null)
    }

    /**
     * Keys of the other mode are left stored; the mode value decides which set is read.
     */
    fun saveM3u(context: Context, url: String) {
        prefs(context).edit()
            .putString("playlist_mode", "m3u")
            .putString("m3u_url", url)
            .apply()
    }

    fun saveXtream(context: Context, server: String, username: String, password: String) {
        prefs(context).edit()
            .putString("playlist_mode", "xtream")
            .putString("xtream_server", server)
            .putString("xtream_username", username)
            .putString("xtream_password", password)
            .apply()
    }

    fun hasPlaylistConfigured(context: Context): Boolean {
        // True for any stored mode, even when the saved URL or credentials are empty strings.
        return getPlaylistMode(context).isNotEmpty()
    }

    fun clearPlaylist(context: Context) {
        prefs(context).edit()
            .remove("playlist_mode")
            .remove("m3u_url")
            .remove("xtream_server")
            .remove("xtream_username")
            .remove("xtream_password")
            .apply()
    }
}

/*
 * Blocking HTTP client for the license server. activate posts device fields as a form, and
 * fetchPlaylist does a GET. Each parses the JSON reply into a data class, where empty or missing
 * strings become null. Every exception becomes a default failed result, so callers never see a
 * throw. Calls must run off the main thread.
 */
package top.dalneren.tvboster

import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object ApiClient {
    /**
     * The getter is evaluated on each access, so a system property set later still takes effect on
     * the next request.
     */
    private val BASE_URL: String get() = System.getProperty("tvboster.api_url") ?: "https://license.example/api"
    /**
     * One client is shared by all requests, with a 15-second connect and read timeout.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    data class LicenseStatus(
        val valid: Boolean,
        val type: String?,
        val expiresAt: String?,
        val reason: String?,
    )

    data class PlaylistConfig(
        val configured: Boolean,
        val mode: String?,
        val m3uUrl: String?,
        val xtreamServer: String?,
        val xtreamUsername: String?,
        val xtreamPassword: String?,
    )

    fun activate(deviceId: String, deviceName: String, code: String? = null): LicenseStatus {
        val body = FormBody.Builder()
            .add("device_id", deviceId)
            .add("device_name", deviceName)
        // A null or blank code, such as "  ", is left out of the form entirely.
        if (!code.isNullOrBlank()) body.add("code", code)

        val request = Request.Builder()
            .url("$BASE_URL/activate")
            .post(body.build())
            .build()

        return execute(request)
    }

    fun fetchPlaylist(deviceId: String): PlaylistConfig {
        val request = Request.Builder()
            .url("$BASE_URL/playlist?device_id=$deviceId")
            .get()
            .build()
        return try {
            client.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: "{}"
                val o = JSONObject(text)
                PlaylistConfig(
                    configured = o.optBoolean("configured", false),
                    mode = o.optString("mode").ifEmpty { null },
                    m3uUrl = o.optString("m3u_url").ifEmpty { null },
                    xtreamServer = o.optString("xtream_server").ifEmpty { null },
                    xtreamUsername = o.optString("xtream_username").ifEmpty { null },
                    xtreamPassword = o.optString("xtream_password").ifEmpty { null },
                )
            }
        } catch (e: Exception) {
            // Any network or parse failure is treated as "not configured"
            PlaylistConfig(false, null, null, null, null, null)
        }
    }

    /**
     * Shared by activate. A non-JSON reply throws inside the try and ends up as the network_error
     * result.
     */
    private fun execute(request: Request): LicenseStatus {
        return try {
            client.newCall(request).execute().use { response ->
                val text = response.body?.string() ?: "{}"
                val o = JSONObject(text)
                LicenseStatus(
                    valid = o.optBoolean("valid", false),
                    type = o.optString("type").ifEmpty { null },
                    expiresAt = o.optString("expires_at").ifEmpty { null },
                    reason = o.optString("reason").ifEmpty { null },
                )
            }
        } catch (e: Exception) {
            LicenseStatus(false, null, null, "network_error")
        }
    }
}

/*
 * Wraps an Xtream-style player_api.php over HTTP. Every request goes through get, a blocking
 * OkHttp call with the encoded credentials in the query, which returns the raw body. login checks
 * the auth flag. The list methods first build a category map, then turn each JSON item into a
 * Channel whose category_id becomes a group name. Live, VOD and episode items get direct stream
 * URLs built from base, credentials and id, while series items carry only a seriesId for
 * getEpisodes.
 */
package top.dalneren.tvboster

import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class XtreamClient(server: String, username: String, password: String) {

    /**
     * Whitespace and trailing slashes are stripped so "$base/..." never yields a double slash,
     * e.g. " host/ " becomes "host".
     */
    private val base = server.trim().trimEnd('/')
    // Encoded once, as the query and path parts of every URL below take them.
    private val username = Uri.encode(username)
    private val password = Uri.encode(password)
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * execute() blocks, so this must run off the Android main thread. A non-2xx status or null
     * body throws XtreamException, while network failures come out of execute() as IOException.
     */
    private fun get(url: String): String {
        val req = Request.Builder().url(url).header("User-Agent", "TVboster/1.0").build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw XtreamException("Serwer Xtream odpowiedział błędem HTTP ${r.code}")
            return r.body?.string() ?: throw XtreamException("Pusta odpowiedź serwera")
        }
    }

    /**
     * Returns normally only when user_info.auth is "1". A missing user_info, a missing auth
     * (defaulting to "0") or an unparsable body all end in the same XtreamException.
     */
    fun login() {
        // An XtreamException from get passes through unchanged, and any other failure is wrapped
        // with its message.
        val body = try { get("$base/player_api.php?username=$username&password=$password") }
                   catch (e: XtreamException) { throw e }
                   catch (e: Exception) { throw XtreamException("Nie udało się połączyć z serwerem: ${e.message}") }
        val auth = try { JSONObject(body).optJSONObject("user_info")?.optString("auth", "0") }
                   catch (e: Exception) { null }
        if (auth != "1") throw XtreamException("Nieprawidłowy login, hasło lub adres serwera.")
    }

    /**
     * Maps category_id to category_name in server order. A repeated id keeps the last name, and a
     * non-array body throws JSONException.
     */
    private fun categoryMap(action: String): Map<String, String> {
        val body = get("$base/player_api.php?username=$username&password=$password&action=$action")
        val arr = JSONArray(body)
        val m = LinkedHashMap<String, String>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            m[o.optString("category_id")] = o.optString("category_name")
        }
        return m
    }

    fun getLiveChannels(): List<Channel> {
        // A failed category fetch is not fatal: channels then get a null group. A failed stream
        // fetch still throws.
        val categories = try { categoryMap("get_live_categories") } catch (e: Exception) { emptyMap() }
        val body = get("$base/player_api.php?username=$username&password=$password&action=get_live_streams")
        val arr = JSONArray(body); val out = ArrayList<Channel>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            // optInt gives 0 when stream_id is absent or not numeric, so such an entry still gets
            // a URL ending in "/0.ts".
            val id = o.optInt("stream_id")
            out.add(Channel(
                name     = o.optString("name"),
                url      = "$base/live/$username/$password/$id.ts",
                logo     = o.optString("stream_icon").ifEmpty { null },
                group    = categories[o.optString("category_id")],
                category = Category.TV
            ))
        }
        return out
    }

    fun getVodChannels(): List<Channel> {
        val categories = try { categoryMap("get_vod_categories") } catch (e: Exception) { emptyMap() }
        val body = get("$base/player_api.php?username=$username&password=$password&action=get_vod_streams")
        val arr = JSONArray(body); val out = ArrayList<Channel>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            val id = o.optInt("stream_id")
            // A missing container_extension falls back to "mp4", so stream_id 42 gives a URL
            // ending in "/42.mp4".
            val ext = o.optString("container_extension").ifEmpty { "mp4" }
            out.add(Channel(
                name     = o.optString("name"),
                url      = "$base/movie/$username/$password/$id.$ext",
                logo     = o.optString("stream_icon").ifEmpty { null },
                group    = categories[o.optString("category_id")],
                category = Category.FILMY
            ))
        }
        return out
    }

    /**
     * Series have no direct stream, so url stays empty and seriesId is what getEpisodes needs to
     * list playable entries.
     */
    fun getSeriesList(): List<Channel> {
        val categories = try { categoryMap("get_series_categories") } catch (e: Exception) { emptyMap() }
        val body = get("$base/player_api.php?username=$username&password=$password&action=get_series")
        val arr = JSONArray(body); val out = ArrayList<Channel>()
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(Channel(
                name     = o.optString("name"),
                url      = "",
                logo     = o.optString("cover").ifEmpty { null },
                group    = categories[o.optString("category_id")],
                category = Category.SERIALE,
                seriesId = o.optInt("series_id")
            ))
        }
        return out
    }

    /**
     * There is no category lookup or catch here, so HTTP and JSON errors both propagate. A body
     * without an "episodes" object gives an empty list.
     */
    fun getEpisodes(seriesId: Int): List<Channel> {
        val body = get("$base/player_api.php?username=$username&password=$password&action=get_series_info&series_id=$seriesId")
        val episodesObj = JSONObject(body).optJSONObject("episodes") ?: return emptyList()
        val out = ArrayList<Channel>()
        // Each key is taken as a season whose value is an array of episodes, and non-array values
        // are skipped. Season "1", episode_num "3" and title "Pilot" give the name "S1 E3 —
        // Pilot".
        episodesObj.keys().forEach { season ->
            val arr = episodesObj.optJSONArray(season) ?: return@forEach
            for (i in 0 until arr.length()) {
                val ep    = arr.getJSONObject(i)
                val epId  = ep.optString("id")
                val epNum = ep.optString("episode_num")
                val title = ep.optString("title")
                val ext   = ep.optString("container_extension").ifEmpty { "mp4" }
                out.add(Channel(
                    name     = "S$season E$epNum — $title",
                    url      = "$base/series/$username/$password/$epId.$ext",
                    logo     = null,
                    group    = null,
                    category = Category.SERIALE
                ))
            }
        }
        return out
    }
}

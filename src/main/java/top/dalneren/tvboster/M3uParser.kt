/*
 * Fetches an M3U playlist over HTTP and pairs each #EXTINF line with the next non-comment line as
 * its stream URL. parse calls download, then channel for each pair. Every failure reaches the
 * caller as PlaylistLoadException, with a message for the user. The one OkHttpClient is shared by
 * all calls.
 */
package top.dalneren.tvboster

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object M3uParser {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    private val attribute = Regex("""([\w-]+)="([^"]*)"""")

    /** Downloads the playlist and turns each #EXTINF line and the URL line after it into a Channel. */
    fun parse(url: String): List<Channel> {
        // A PlaylistLoadException from download passes through with its own message; any other
        // error, such as a timeout or a malformed URL, is wrapped in one.
        val body = try { download(url) }
                   catch (e: PlaylistLoadException) { throw e }
                   catch (e: Exception) { throw PlaylistLoadException("Nie udało się pobrać listy: ${e.message}") }
        val out = ArrayList<Channel>()
        var info: String? = null
        for (raw in body.lines()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF") -> info = line
                line.isEmpty() || line.startsWith("#") -> Unit
                // A URL with no #EXTINF before it is skipped. When two #EXTINF lines come in a
                // row, the second replaces the first, so only the last one counts.
                info != null -> { out.add(channel(info, line)); info = null }
            }
        }
        if (out.isEmpty()) throw PlaylistLoadException("Lista nie zawiera żadnych kanałów.")
        return out
    }

    private fun download(url: String): String {
        val req = Request.Builder().url(url).build()
        client.newCall(req).execute().use { r ->
            if (!r.isSuccessful) throw PlaylistLoadException("Serwer listy odpowiedział błędem HTTP ${r.code}")
            return r.body?.string() ?: throw PlaylistLoadException("Pusta odpowiedź serwera")
        }
    }

    private fun channel(info: String, url: String): Channel {
        // The attributes end at the first comma outside quotes; "a, b" in group-title stays whole.
        var quoted = false
        // With no comma, comma stays at info.length: the whole line is searched for attributes and
        // the name comes out empty.
        var comma = info.length
        for ((i, c) in info.withIndex()) {
            if (c == '"') quoted = !quoted
            if (c == ',' && !quoted) { comma = i; break }
        }
        val attrs = attribute.findAll(info.substring(0, comma))
            .associate { it.groupValues[1] to it.groupValues[2] }
        // The URL forms XtreamClient builds: /movie/ for films, /series/ for episodes.
        val category = when {
            "/movie/" in url -> Category.FILMY
            "/series/" in url -> Category.SERIALE
            else -> Category.TV
        }
        return Channel(
            name     = info.substring(minOf(comma + 1, info.length)).trim(),
            url      = url,
            logo     = attrs["tvg-logo"]?.ifEmpty { null },
            group    = attrs["group-title"]?.ifEmpty { null },
            category = category
        )
    }
}

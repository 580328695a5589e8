/*
 * Calls M3uParser and XtreamClient directly, without Android, against a fresh StandIn server for
 * each test. It checks the Channel values they build and the message each failure gives the user.
 */
package top.dalneren.tvboster

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the two playlist sources, against the stand-in server. */
class PlaylistSourcesTest {

    @Test
    fun m3uEntriesGiveNameLogoGroupAndCategory() = StandIn().use { standIn ->
        val channels = M3uParser.parse("${standIn.base}/sample.m3u")
        assertEquals(Channel("News 24", "${standIn.base}/live/demo/demo123/1.ts", "${standIn.base}/news.png", "News", Category.TV), channels[0])
        // Sport HD's group-title "Sport, Live" keeps its comma, and Local TV has no group, which
        // gives null.
        assertEquals(listOf("Sport, Live", null), channels.subList(1, 3).map { it.group })
        assertEquals("Sport HD", channels[1].name)
        // The category comes from the URL: the fourth entry's /movie/ path makes it FILMY, and the
        // fifth's /series/ path makes it SERIALE.
        assertEquals(listOf(Category.FILMY, Category.SERIALE), channels.subList(3, 5).map { it.category })
    }

    @Test
    fun m3uFailuresThrowAMessageForTheUser() = StandIn().use { standIn ->
        File(standIn.dir, "empty.m3u").writeText("#EXTM3U\n#EXTINF:-1,No URL\n")
        val empty = assertThrows(PlaylistLoadException::class.java) { M3uParser.parse("${standIn.base}/empty.m3u") }
        assertEquals("Lista nie zawiera żadnych kanałów.", empty.message)
        val missing = assertThrows(PlaylistLoadException::class.java) { M3uParser.parse("${standIn.base}/missing.m3u") }
        assertEquals("Serwer listy odpowiedział błędem HTTP 404", missing.message)
        // The test relies on nothing listening on port 1; the connection error comes back wrapped
        // in the download message.
        val unreachable = assertThrows(PlaylistLoadException::class.java) { M3uParser.parse("http://127.0.0.1:1/list.m3u") }
        assertTrue(unreachable.message!!.startsWith("Nie udało się pobrać listy: "))
    }

    @Test
    fun xtreamLoginPassesOnlyOnAuth() = StandIn().use { standIn ->
        XtreamClient(standIn.base, "demo", "demo123").login()
        // Adds an account whose name and password hold a space and the characters &, # and +; the
        // stream URL must carry them percent-encoded.
        File(standIn.dir, "catalogue.tsv").appendText("account\tmy tv\tp&ss#1+\n")
        val reserved = XtreamClient(standIn.base, "my tv", "p&ss#1+")
        reserved.login()
        assertEquals("${standIn.base}/live/my%20tv/p%26ss%231%2B/1.ts", reserved.getLiveChannels()[0].url)
        val rejected = assertThrows(XtreamException::class.java) { XtreamClient(standIn.base, "demo", "bad").login() }
        assertEquals("Nieprawidłowy login, hasło lub adres serwera.", rejected.message)
        val unreachable = assertThrows(XtreamException::class.java) { XtreamClient("http://127.0.0.1:1", "demo", "demo123").login() }
        assertTrue(unreachable.message!!.startsWith("Nie udało się połączyć z serwerem: "))
    }

    @Test
    fun xtreamChannelsCarryStreamUrlsAndCategoryNames() = StandIn().use { standIn ->
        val client = XtreamClient("${standIn.base}/ ", "demo", "demo123")
        val live = client.getLiveChannels()
        assertEquals("${standIn.base}/live/demo/demo123/1.ts", live[0].url)
        assertEquals(listOf("News", "Sport", null), live.map { it.group })
        val movie = client.getVodChannels()[0]
        assertEquals("${standIn.base}/movie/demo/demo123/10.mkv" to "Action", movie.url to movie.group)
        val series = client.getSeriesList()[0]
        // A series entry has an empty URL and carries its series id; its episodes are fetched with
        // getEpisodes.
        assertEquals(Channel("Dark Hills", "", null, "Drama", Category.SERIALE, 100), series)

        val episodes = client.getEpisodes(100)
        assertEquals(listOf("S1 E1 — Pilot", "S1 E2 — The Road", "S2 E1 — Return"), episodes.map { it.name })
        assertEquals("${standIn.base}/series/demo/demo123/1003.mkv", episodes[2].url)
        // A series with no episodes gives an empty list, not an error.
        assertTrue(client.getEpisodes(101).isEmpty())
    }
}

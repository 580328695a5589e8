/*
 * Each StandIn starts a local server on a free port with its own temp copy of the data, points the
 * app's licence API at it and empties ChannelRepository. Tests hold it in use blocks, so close
 * stops the server and deletes the copy. The top-level helpers run the main looper while the app's
 * background work finishes.
 */
package top.dalneren.tvboster

import android.content.Context
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The stand-in server of stubs/ on a free port, serving a copy of stubs/data whose URLs name that
 * port. The licence API address points at it, or at a closed port for "unreachable".
 */
class StandIn : AutoCloseable {
    val dir: File = Files.createTempDirectory("standin").toFile()
    private val server: HttpServer
    val base: String

    init {
        server = StandInServer.start(0, dir.toPath())
        base = "http://127.0.0.1:${server.address.port}"
        File("stubs/data").listFiles()!!.forEach {
            // Every data file is rewritten so that addresses on the fixed port 8080 name this
            // server's port instead.
            File(dir, it.name).writeText(it.readText().replace("http://127.0.0.1:8080", base))
        }
        // This is a JVM system property, so it holds for the whole test process until the next
        // StandIn or licenceApiUnreachable changes it.
        System.setProperty("tvboster.api_url", "$base/api")
        ChannelRepository.setAllChannels(emptyList())
        ChannelRepository.setXtreamClient(null)
    }

    fun licenceApiUnreachable() = System.setProperty("tvboster.api_url", "http://127.0.0.1:1/api")

    /** Sets the panel's playlist for this device to the sample's Xtream account or M3U file. */
    fun panelPlaylist(deviceId: String, mode: String) {
        val entry = if (mode == "xtream") "xtream\t$base\tdemo\tdemo123" else "m3u\t$base/sample.m3u"
        // writeText replaces the file, so only the latest device and mode are kept.
        File(dir, "playlists.tsv").writeText("$deviceId\t$entry\n")
    }

    override fun close() {
        server.stop(0)
        dir.deleteRecursively()
    }
}

val context: Context get() = RuntimeEnvironment.getApplication()

/** Runs the main looper until the condition holds; the app's IO runs on real threads. */
fun waitUntil(condition: () -> Boolean) {
    // The wait lasts ten seconds at most. Each round runs the queued main-thread tasks, then
    // sleeps 10 ms so background threads can progress.
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Starts Home with the licence API unreachable (the saved playlist stays) and waits for the load. */
fun loadThroughHome(standIn: StandIn): MainActivity {
    standIn.licenceApiUnreachable()
    val home = Robolectric.setupActivity(MainActivity::class.java)
    waitUntil { home.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE && ChannelRepository.getAllChannels().isNotEmpty() }
    return home
}

fun toastShown(id: Int) = ShadowToast.showedToast(context.getString(id))

/*
 * The getters return exactly what was last set: an empty list and null until then. StandIn resets
 * both before every test.
 */
package top.dalneren.tvboster

/** Holds the channels that MainActivity loaded, and the Xtream client they came from. */
object ChannelRepository {
    private var allChannels: List<Channel> = emptyList()
    private var xtreamClient: XtreamClient? = null

    fun getAllChannels(): List<Channel> = allChannels

    fun setAllChannels(channels: List<Channel>) {
        allChannels = channels
    }

    fun getXtreamClient(): XtreamClient? = xtreamClient

    fun setXtreamClient(client: XtreamClient?) {
        xtreamClient = client
    }
}

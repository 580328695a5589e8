package top.dalneren.tvboster

/**
 * One playable entry, or a series when seriesId is set (its url is then empty). group holds the
 * group's name, null when the source gives none.
 */
data class Channel(
    val name: String,
    val url: String,
    val logo: String?,
    val group: String?,
    val category: Category,
    val seriesId: Int? = null,
)

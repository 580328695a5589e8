/*
 * Holds a series id together with its name and optional logo.
 */
package top.dalneren.tvboster

data class XtreamSeries(val seriesId: Int, val name: String, val logo: String?)

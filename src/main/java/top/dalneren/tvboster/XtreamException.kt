/*
 * Exception carrying the message text the Xtream client raises itself.
 */
package top.dalneren.tvboster

class XtreamException(message: String) : Exception(message)

/*
 * An Exception subclass that adds nothing but a required message.
 */
package top.dalneren.tvboster

class PlaylistLoadException(message: String) : Exception(message)

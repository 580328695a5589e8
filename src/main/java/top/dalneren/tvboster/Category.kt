/*
 * Three fixed content categories, usable as keys or selector values.
 */
package top.dalneren.tvboster

enum class Category { FILMY, TV, SERIALE }

/*
 * Immutable emoji entry; equality, hashing and copy come from the data class.
 */
package com.zalveren.miaolive.model

data class EmojiBean(
        val id: Int,
        val name: String,
        val type: Int,
        val pic: String,
        val sort: String,
        val svga: List<String>
)

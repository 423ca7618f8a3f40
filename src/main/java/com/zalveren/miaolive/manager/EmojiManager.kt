/*
 * Keeps one shared, in-memory list of emoji definitions fetched from the server and uses it to
 * turn an incoming Emoji into a Chat message. loadEmojis must finish before buildEmojiChat can
 * find anything, because lookups only search emojiList. Until then every build returns null.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.util.launchWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.CoroutineContext

class EmojiManager private constructor() : CoroutineScope {

    companion object {
        private val instanceLazy = lazy { EmojiManager() }
        @JvmStatic
        fun getInstance(): EmojiManager = instanceLazy.value
    }

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val emojiList: MutableList<EmojiBean> = ArrayList()

    /**
     * Runs on the main scope. The list is cleared only after the request succeeds, so a failed
     * request leaves the previous emojis in place.
     */
    fun loadEmojis() {
        launchWithException(false) {
            val list = HttpWrapper.getVoiceExpression().awaitFirst()
            emojiList.clear()
            emojiList.addAll(list)
        }
    }

    /**
     * Returns the first entry with a matching id, or null when the list is empty or has no such
     * id.
     */
    private fun findEmojiById(emojiId: Int): EmojiBean? {
        return emojiList.find { it.id == emojiId }
    }

    fun buildEmojiChat(emoji: Emoji, roomUser: RoomUser?): Chat? {
        // A null roomUser ends the build with null, before the emoji is even looked up.
        val user = roomUser.let { it } ?: return null
        val emojiBean = findEmojiById(emoji.emoId) ?: return null
        // The passed-in Emoji is changed in place. With an empty svga list, emojiSvga keeps
        // whatever value it already had.
        emojiBean.svga.takeIf { it.isNotEmpty() }?.let {
            // Types 1 and 3 always use the first animation, others pick one by nums[0]
            if (emoji.type == 3 || emoji.type == 1) {
                emoji.emojiSvga = it.first()
            } else if (it.size > emoji.nums[0]) {
                emoji.emojiSvga = it[emoji.nums[0]]
            }
        }
        // The sender fields are copied from the room user, so the chat shows who sent the emoji.
        return Chat().apply {
            this.emoji = emoji
            type = 290
            fromUserName = user.nickname
            fromHead = user.photo
            fromUserIdx = user.idx
            fromSex = user.sex
            fromLevel = user.level
            fromGrandLevel = user.grandLevel
        }
    }
}

package com.zalveren.miaolive.model.event;

/**
 * Posted when the watched anchor has been followed from the chat, so the follow prompt hides.
 */
public class ChatFollowEvent {
}

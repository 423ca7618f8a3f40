package com.zalveren.miaolive.model.event;

/**
 * Posted when the server says the user's coin balance changed and should be reloaded.
 */
public class EventCash {
}

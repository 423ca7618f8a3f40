package com.zalveren.miaolive.model.event;

/**
 * Asks the live screen to close the room.
 */
public class EventCloseRoom {
}

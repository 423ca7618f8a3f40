package com.zalveren.miaolive.model.event;

/**
 * Asks the live screen to leave the room (also sent before a forced logout).
 */
public class EventExitRoom {
}

package com.zalveren.miaolive.ui.voiceroom.model;

/**
 * Asks the voice talk screen to take a free seat (go on the mic).
 */
public class TakeEvent {
}

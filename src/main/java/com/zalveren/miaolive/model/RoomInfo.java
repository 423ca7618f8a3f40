package com.zalveren.miaolive.model;

/**
 * Common base of the rooms a user runs (MyVoiceRoom, MyMultiRoom).
 */
public class RoomInfo {
}

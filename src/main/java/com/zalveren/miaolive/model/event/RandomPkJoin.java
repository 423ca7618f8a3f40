package com.zalveren.miaolive.model.event;

/**
 * Posted when the random PK join state changed (matched, timed out or cleared).
 */
public class RandomPkJoin {
}

package com.zalveren.miaolive.model.event;

/**
 * Posted by the hot feed when its ads have loaded, so the home page shows its ad popups.
 */
public class HomeAdEvent {
}

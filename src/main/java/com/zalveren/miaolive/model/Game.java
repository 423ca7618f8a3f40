package com.zalveren.miaolive.model;

/**
 * One entry of AppConfig.gameCenter. No member is read by the app's code yet.
 */
public class Game {
}

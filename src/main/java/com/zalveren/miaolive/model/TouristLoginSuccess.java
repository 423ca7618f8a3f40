package com.zalveren.miaolive.model;

/**
 * Posted when a tourist (guest) account has logged in.
 */
public class TouristLoginSuccess {
}

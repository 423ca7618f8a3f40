package com.zalveren.miaolive.model.event;

/**
 * Posted when a third-party account has been bound to the signed-in user.
 */
public class AccountBind {
}

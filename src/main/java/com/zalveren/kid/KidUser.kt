/*
 * Mutable data holder for a user's platform, platformName, userId and email.
 */
package com.zalveren.kid

data class KidUser(var platform: Int, var platformName: String, var userId: String, var email: String)

package com.zalveren.kid

/**
 * The logged-in account that kid mode works for: app platform id and name, user id and contact email.
 */
data class KidConfig(var platform: Int, var platformName: String, var userId: String, var email: String)

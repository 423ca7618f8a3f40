/*
 * Exception with a mutable code and message. The message is not passed to Exception, so only
 * toString shows it, along with the base exception text.
 */
package com.zalveren.adolescent

class KidException(var code: Int, var msg: String) : Exception() {
    override fun toString(): String {
        return "KidException $code\n$msg\n${super.toString()}"
    }
}

/*
 * Holds a lock status and time lock that are always set, plus a switch and interval that only the
 * four-argument constructor sets and that otherwise stay 0. Equality, hashing and the text form
 * use only lockStatus and timeLock.
 */
package com.zalveren.adolescent

class KidAdolescentStatus(
    val lockStatus: Int,
    val timeLock: Int
) {
    var sysSwitch: Int = 0
        private set
    var timeInterval: Int = 0
        private set

    constructor(sysSwitch: Int, timeInterval: Int, lockStatus: Int, timeLock: Int) : this(
        lockStatus,
        timeLock
    ) {
        this.sysSwitch = sysSwitch
        this.timeInterval = timeInterval
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KidAdolescentStatus) return false
        // sysSwitch and timeInterval are ignored, so two statuses that differ only in those
        // compare equal.
        if (lockStatus != other.lockStatus || timeLock != other.timeLock) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lockStatus
        result = 31 * result + timeLock
        return result
    }

    override fun toString(): String {
        return "KidAdolescentStatus(lockStatus=$lockStatus, timeLock=$timeLock)"
    }
}

/*
 * Builds an upper-case hex SHA-512 digest of a trimmed msisdn joined with a fixed salt.
 */
package com.ralnoza.mea.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashCalculator {
    private const val salt: String = "SALT_PLACEHOLDER"

    @Throws(NoSuchAlgorithmException::class)
    fun hashCompose(msisdn: String): String {
        var msisdn = msisdn
        // Drops leading and trailing characters at or below a space, so padded input hashes the
        // same as unpadded input.
        msisdn = msisdn.trim { it <= ' ' }
        val text = msisdn + salt
        return hashCal("SHA-512", text)
    }

    // Upper-case hex digest of the given string
    @Throws(NoSuchAlgorithmException::class)
    private fun hashCal(type: String, str: String): String {
        val hashValue = StringBuilder()
        val digest = MessageDigest.getInstance(type)
        val messageDigest = digest.digest(str.toByteArray())
        // Each byte gives two hex digits, high nibble first, and masking with 0xF discards sign
        // bits; for example, byte -1 gives FF. SHA-512 yields 64 bytes, so the result has 128
        // characters.
        for (`val` in messageDigest) hashValue.append("0123456789ABCDEF"[(`val`.toInt() shr 4) and 0xF])
            .append("0123456789ABCDEF"[`val`.toInt() and 0xF])
        return hashValue.toString()
    }
}

/*
 * Encrypts and decrypts raw blocks with AES in ECB mode without padding. Input length must
 * therefore be a multiple of 16 bytes, and the key must be 16, 24 or 32 bytes.
 */
package com.mitezo.link.ble.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    fun encrypt(src: ByteArray, key: ByteArray): ByteArray {
        return try {
            val skey = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, skey)
            cipher.doFinal(src)
        } catch (e: Exception) {
            ByteArray(0)
        }
    }

    fun decrypt(src: ByteArray, key: ByteArray): ByteArray {
        return try {
            val skey = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/ECB/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, skey)
            cipher.doFinal(src)
        } catch (e: Exception) {
            ByteArray(0)
        }
    }
}

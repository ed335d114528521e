/*
 * Builds a password bound to this app's signing certificate and this device, then uses it to turn
 * stored Base64 strings back into text. The init block hashes the signing certificate with SHA,
 * appends the ANDROID_ID, and reduces the result to a 64-character SHA-256 hex string held in
 * password. decrypt hashes that password again with SHA-256 to get an AES key, or, when
 * useEncryption is false, only Base64-decodes its input.
 */
package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.activity.q_2
import androidx.annotation.RequiresApi
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoHelper(context: Context, useEncryption: Boolean) {

    val useEncryption: Boolean
    val password: String

    init {

        this.useEncryption = useEncryption
        // Stays null (and is concatenated as "null") when no signature could be read
        var base64SignatureSHA: String? = null
        val passwordSource: StringBuilder
        try {
            var signatures: Array<Signature>? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                // Android P and later read the signers from signingInfo; older versions fall back
                // to the deprecated signatures field of the same package info.
                packageInfo?.signingInfo?.apkContentsSigners?.also { signatures = it }
            } else {
                @Suppress("DEPRECATION")
                val packageInfo =
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                packageInfo?.signatures?.also { signatures = it }
            }
            // Each signature overwrites base64SignatureSHA, so only the last signer's digest
            // reaches the password; flag 0 is Base64.DEFAULT, which ends the text with a line
            // break.
            for (signature in signatures.orEmpty()) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                base64SignatureSHA = String(Base64.encode(md.digest(), 0))
            }
        } catch (e: Exception) {
            // A failed lookup is only logged, and the password is still built from "null" plus the
            // ANDROID_ID.
            e.printStackTrace()
        }
        passwordSource =
            StringBuilder(
                base64SignatureSHA + Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            )
        val md = MessageDigest.getInstance("SHA-256")
        val hash = md.digest(passwordSource.toString().toByteArray())
        val hex = StringBuilder()
        // Each byte becomes two lowercase hex digits, with negative bytes printed unsigned, so -1
        // gives "ff" and the password is always 64 characters.
        for (b in hash) {
            val hexString = java.lang.String.format("%02x", b)
            hex.append(hexString)
        }
        password = hex.toString()
    }

    @Throws(GeneralSecurityException::class)
    fun decrypt(encryptedString: String): String {
        if (useEncryption) {
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(password.toByteArray(charset("UTF-8")))
                val sha = digest.digest()
                // The 32-byte digest makes this an AES-256 key.
                val key = SecretKeySpec(sha, "AES")
                val decodedValue = Base64.decode(encryptedString, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    .apply {
                        init(Cipher.DECRYPT_MODE, key, IvParameterSpec(q_2.k0))
                    }
                // A wrong key or bad padding throws here as a GeneralSecurityException subtype;
                // only UnsupportedEncodingException is caught and rewrapped below.
                val decValue = cipher.doFinal(decodedValue)
                return String(decValue)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                throw GeneralSecurityException(e)
            }
        } else {
            // On API 26 and later the plain java.util decoder is used, which accepts only the
            // standard alphabet, while older versions decode with the URL-safe, no-padding flags.
            val key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.util.Base64.getDecoder().decode(encryptedString)
            } else
                Base64.decode(encryptedString, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            return String(key)
        }
    }

}

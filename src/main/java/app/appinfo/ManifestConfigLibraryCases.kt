/*
 * Holds two untyped values and casts them to whatever each method needs, so a method works only
 * with its matching pair and throws ClassCastException with any other. The secondary constructor
 * builds the CryptoStore and CryptoHelper pair that putEncryptedString and getDecryptedString
 * share. Those two methods keep values per namespace in the store's storage, either AES-encrypted
 * or only Base64-encoded. execute applies an asset-pack session bundle: it updates a known
 * session's status and chunks or records a new session. removeTask and then work on other pairs.
 */
package app.appinfo

// Members of ManifestConfig (class ManifestConfig(first, second) : SessionOperation, Continuation<Any?, Any?>) kept out of
// the build (build/excluded.txt): they need play-core's obfuscated asset-pack internals, FirebaseMessaging's private
// deleteToken lambda, and types that stand nowhere (securestore.CryptoStore, service.ServiceConnectionManager, tasks.PendingTask).

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.activity.q_2
import assetpack.BundleKeys
import assetpack.ChunkInfo
import assetpack.PackInfo
import assetpack.PackServiceClient
import assetpack.SessionInfo
import assetpack.SessionOperation
import assetpack.SliceInfo
import co.brimevio.plus.BrimevioManifestException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.i_2
import com.google.android.play.core.assetpacks.j_2
import com.google.firebase.messaging.FirebaseMessaging
import app.security.CryptoHelper
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import securestore.CryptoStore
import service.ServiceConnectionManager
import tasks.PendingTask

class ManifestConfigLibraryCases(val first: Any?, val second: Any?) {
    /**
     * Pairs a CryptoStore and a CryptoHelper built from the same context and flag; the store gets
     * "AES" or "NONE".
     */
    constructor(context: Context, encryptionEnabled: Boolean) : this(
        CryptoStore(context, if (encryptionEnabled) "AES" else "NONE"),
        CryptoHelper(context, encryptionEnabled)
    )

    /**
     * خواندن وضعیت نشست از باندل و اعمال آن
     */
    fun execute(): Any {
        // first must be the j_2 instance and second the Bundle, or these casts throw.
        val instance = first as j_2
        val extras = second as Bundle

        // خواندن شناسه نشست از اکسترا ها
        val sessionId = extras.getInt("session_id")
        // Bundle.getInt gives 0 for a missing key, so a bundle without session_id and one holding
        // 0 both return false and change nothing.
        if (sessionId == 0) {
            return false
        }

        // sessions is keyed by session id: a known id is updated in place below, and an unknown id
        // gets a new SessionInfo at the end.
        val sessions = instance.e

        // به‌روزرسانی وضعیت انتقال
        if (sessions.containsKey(sessionId)) {
            val packState = instance.b(sessionId).packInfo
            val newStatus = extras.getInt(BundleKeys.packKey("status", packState.name))
            val currentStatus = packState.status
            val packId = packState.name

            // When the change is blocked, newStatus is dropped and the stored status stays as it
            // was, yet the method still returns true.
            if (q_2.isTransitionBlocked(currentStatus, newStatus)) {
                // This is a late callback from a previous execution.
                j_2.g.a("Found stale update for session %s with status %d.", sessionId, currentStatus)
                val packService = instance.b
                // Only current statuses 4, 5 and 6 lead to a pack-service call; any other status
                // does nothing more.
                when (packState.status) {
                    4 -> (packService.get() as PackServiceClient).completePack(packId, sessionId)
                    5 -> (packService.get() as PackServiceClient).failSession(sessionId)
                    6 -> (packService.get() as PackServiceClient).removePacks(Arrays.asList(packId))
                }
            } else {
                // The new status is stored first. Then 4, 5 or 6 lead to the two calls below, and
                // any other value updates chunk availability instead.
                packState.status = newStatus

                if (newStatus == 5 || newStatus == 6 || newStatus == 4) {
                    instance.c(i_2(instance, sessionId))
                    instance.c.a(packId)
                } else {
                    for (slice in packState.slices) {
                        val intents = extras.getParcelableArrayList<Intent>(
                            BundleKeys.sliceKey("chunk_intents", packId, slice.id)
                        )
                        if (intents != null) {
                            for (index in 0 until intents.size) {
                                // Chunk i is marked available only when intent i has data, and
                                // nothing here resets a chunk to false. Example: intents [with
                                // data, null, without data] mark only chunk 0. There must not be
                                // more intents than slice.chunks, or the indexing throws.
                                if (intents[index]?.data != null) {
                                    slice.chunks[index].available = true
                                }
                            }
                        }
                    }
                }
            }

            return true
        }

        // ایجاد شئ وضعیت نشست
        val packName = j_2.d(extras)
        val packVersion = extras.getLong(BundleKeys.packKey("pack_version", packName))
        val packVersionTag = extras.getString(BundleKeys.packKey("pack_version_tag", packName), "")
        val status = extras.getInt(BundleKeys.packKey("status", packName))
        val totalBytesToDownload = extras.getLong(BundleKeys.packKey("total_bytes_to_download", packName))

        val sliceIds = extras.getStringArrayList(BundleKeys.packKey("slice_ids", packName))
        val slices = ArrayList<SliceInfo>()
        // A missing slice_ids list gives a pack with no slices, and a missing chunk-intents list
        // gives a slice with no chunks.
        for (sliceId in sliceIds ?: emptyList<String>()) {
            val intents: List<Intent?> = extras.getParcelableArrayList<Intent>(
                BundleKeys.sliceKey("chunk_intents", packName, sliceId)
            ) ?: emptyList()
            val destinations = ArrayList<ChunkInfo>()
            for (intent in intents) {
                // Here a chunk counts as available when its intent is non-null, whereas the update
                // path above also needs the intent's data.
                destinations.add(ChunkInfo(intent != null))
            }

            val sha256 = extras.getString(BundleKeys.sliceKey("uncompressed_hash_sha256", packName, sliceId))
            val size = extras.getLong(BundleKeys.sliceKey("uncompressed_size", packName, sliceId))
            val patchFormat = extras.getInt(BundleKeys.sliceKey("patch_format", packName, sliceId), 0)

            // A non-zero patch format wins: the compression format is then not read and is stored
            // as 0. Example: patch_format 2 gives SliceInfo(..., 0, 2) even when
            // compression_format is set.
            val slice = if (patchFormat != 0) {
                SliceInfo(sliceId, sha256, size, destinations, 0, patchFormat)
            } else {
                val compressionFormat =
                    extras.getInt(BundleKeys.sliceKey("compression_format", packName, sliceId), 0)
                SliceInfo(sliceId, sha256, size, destinations, compressionFormat, 0)
            }

            slices.add(slice)
        }

        val packInfo = PackInfo(
            packName,
            packVersion,
            status,
            totalBytesToDownload,
            slices,
            packVersionTag
        )
        // A missing app_version_code is stored as 0. Known ids took the branch above, so this only
        // adds new entries.
        sessions[sessionId] = SessionInfo(sessionId, extras.getInt("app_version_code"), packInfo)
        return true
    }

    /**
     * Returns null both when key is absent and when decryption fails, so a caller cannot tell the
     * two apart. A missing namespace is created even though this method only reads.
     */
    fun getDecryptedString(key: String, nameSpace: String): String? {
        val store = first as CryptoStore
        val storage = store.storage
        if (!storage.hasNamespace(nameSpace)) {
            storage.createNamespace(nameSpace)
        }
        val json = storage.getNamespace(nameSpace)
        var decrypted: String? = null
        val valueJson = json.optString(key, null) ?: return null
        try {
            // Any exception from decrypt is printed and swallowed, which leaves decrypted null.
            decrypted = (second as CryptoHelper).decrypt(valueJson)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return decrypted
    }

    fun removeTask() {
        val manager = first as ServiceConnectionManager
        val task = second as PendingTask
        // The removal holds manager.lock, so it cannot interleave with other code that changes
        // pendingTasks under the same lock.
        synchronized(manager.lock) {
            manager.pendingTasks.remove(task)
        }
    }

    /**
     * Stores the value under key in nameSpace and returns whatever saveNamespace returns.
     */
    fun putEncryptedString(key: String, value: String, nameSpace: String): Boolean {
        val cryptoHelper = second as CryptoHelper
        val encryptedValue: String
        if (cryptoHelper.encryptionEnabled) {
            val password = cryptoHelper.password
            // Only UnsupportedEncodingException is caught here; exceptions from MessageDigest or
            // Cipher reach the caller.
            encryptedValue = try {
                val sha = MessageDigest.getInstance("SHA-256")
                val passBytes = password.toByteArray(Charsets.UTF_8)
                sha.update(passBytes, 0, passBytes.size)
                // SHA-256 of the password's UTF-8 bytes gives a 32-byte digest, which is used
                // directly as an AES-256 key, so the same password always yields the same key.
                val keyBytes = sha.digest()
                val secretKey = SecretKeySpec(keyBytes, "AES")
                val iv = q_2.k0
                val textBytes = value.toByteArray(Charsets.UTF_8)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
                // PKCS7 padding rounds up to the next 16-byte block and adds a whole block on an
                // exact multiple. A 5-byte value gives 16 bytes, or 24 Base64 characters; a
                // 16-byte value gives 32 bytes.
                val encrypted = cipher.doFinal(textBytes)
                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                throw GeneralSecurityException(e)
            }
        } else {
            // With encryption off the value is only Base64-encoded. API 26 and up use the standard
            // alphabet with padding, and older versions use the URL-safe alphabet without padding.
            val bytes = value.toByteArray(Charsets.UTF_8)
            encryptedValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.util.Base64.getEncoder().encodeToString(bytes)
            } else {
                Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            }
        }

        val store = first as CryptoStore
        val storage = store.storage
        if (!storage.hasNamespace(nameSpace)) {
            storage.createNamespace(nameSpace)
        }
        val json = storage.getNamespace(nameSpace)
        json.put(key, encryptedValue)
        return storage.saveNamespace(nameSpace, json)
    }

    /**
     * Passes task, with second taken as the ExecutorService, to
     * `_lambda$deleteToken$5$FirebaseMessaging` on first and returns its result unchanged.
     */
    fun then(task: Task<Any?>): Any? {
        return (first as FirebaseMessaging).`_lambda$deleteToken$5$FirebaseMessaging`(
            second as ExecutorService,
            task
        )
    }

}

/*
 * Builds random strings of lowercase ASCII letters and digits; randomDefaultString gives 12
 * characters.
 */
package app.appinfo

import java.util.Random

object RandomStrings {
    val random = Random()

    fun randomString(length: Int): String {
        val characters = "abcdefghijklmnopqrstuvwxyz0123456789"

        val builder = StringBuilder()

        val random = Random()

        // Runs length times, so zero or a negative length returns an empty string.
        for (j in 1..length) {
            val index = random.nextInt(characters.length)
            builder.append(characters[index])
        }
        return builder.toString()
    }

    fun randomDefaultString(): String{
        return randomString(12)
    }
}

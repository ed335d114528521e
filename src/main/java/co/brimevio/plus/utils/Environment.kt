package co.brimevio.plus.utils

/**
 * The release channel of this build of the SDK.
 */
enum class Environment {
    STABLE, DEVELOPMENT, ALPHA, BETA;

    companion object {
        @JvmStatic fun getEnvironment(): Environment = STABLE
    }
}

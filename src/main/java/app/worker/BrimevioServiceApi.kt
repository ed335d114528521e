package app.worker

/**
 * The type of a push service's module (FcmModule).
 */
interface BrimevioServiceApi

// Out of the build (build/excluded.txt): the DEFAULT of app.zoom.ZoomStepProvider reads ZoomEngine's step sizes
// (engine.stepSizes), which no ZoomLayout 1.9.0 class declares. Nothing uses DEFAULT. Its lines are kept here unchanged.

// The companion object:
    companion object {
        @JvmField
        val DEFAULT: ZoomStepProvider = object : ZoomStepProvider {
            override fun getStep(engine: ZoomEngine, forward: Boolean): Float {
                val base = if (forward) {
                    engine.stepSizes.forward
                } else {
                    engine.stepSizes.backward
                }
                // A tenth of the engine's step size; for example, a forward size of 2 gives a step
                // of 0.2.
                return base * 0.1f
            }
        }
    }

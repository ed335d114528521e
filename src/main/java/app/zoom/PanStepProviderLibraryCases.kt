// Out of the build (build/excluded.txt): the DEFAULT of app.zoom.PanStepProvider reads engine.panRange, which no
// ZoomLayout 1.9.0 class declares (it has only an over-pan range, in its internal PanManager). Nothing uses DEFAULT.
// Its lines are kept here unchanged.

// The companion object:
    companion object {
        @JvmField
        val DEFAULT: PanStepProvider = object : PanStepProvider {
            override fun getStep(engine: ZoomEngine): Float {
                val diff = engine.panRange.end - engine.panRange.start
                // A tenth of the pan range; for example, start -100 and end 300 give a step of 40.
                return diff * 0.1f
            }
        }
    }

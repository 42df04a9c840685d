package ch.mnc.zvv.oneapp.business.traffic

/** Whether the app runs under an instrumented test, where layout transitions are left out. */
object InstrumentationUtils {
    val isInstrumentedTest: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}

package logging

import com.scottyab.rootbeer.util.QLog

/**
 * The log of the root check: the root-detection library's own log.
 */
object RootLog {
    fun info(message: String) = QLog.i(message)

    fun error(message: String) = QLog.e(message)
}

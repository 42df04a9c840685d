package ch.mnc.zvv.oneapp.business.profile

/**
 * Keeps a test flag of the test tasks screen: kind 0 the second flag, 1 the third and any other
 * kind the fourth.
 */
class TestFlagUpdater(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val flag = value as Boolean
        when (kind) {
            0 -> TestTasksActivity.secondTestFlag = flag
            1 -> TestTasksActivity.thirdTestFlag = flag
            else -> TestTasksActivity.fourthTestFlag = flag
        }
    }
}

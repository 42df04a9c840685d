/*
 * Shows a screen of test controls. Buttons, images and containers each get a click or focus
 * listener built from this activity and an integer, and a SettingsViewModel is bound to the
 * layout. Four process-wide flags in the companion seed four LiveData values at creation, and each
 * of those LiveData values then gets an observer. The status message LiveData gets an observer
 * that receives this activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener
import ch.mnc.zvv.oneapp.business.traffic.FunctionObserver
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.views.common.CommonCallback
import ch.mnc.zvv.oneapp.integration.R
import databinding.TestTasksActivityBinding

class TestTasksActivity : DataBindingActivity() {


    val viewModel: SettingsViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ProfileDependencyProvider(this, 2)() as SettingsViewModel
    }

    override fun getScreenTitle(): String {
        return "Test tasks"
    }

    companion object
    {
        // Companion fields last as long as the process and are shared by every instance of this
        // screen. @JvmField exposes firstTestFlag as a plain Java static field, while Java code
        // reaches the other three through accessors.
        @JvmField public var firstTestFlag=false
        public var secondTestFlag=false
        public var thirdTestFlag=false
        public var fourthTestFlag=false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = this.layoutInflater
        val binding: TestTasksActivityBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.test_tasks_activity,
            null,
            false
        )

        binding.run {
            viewModel = this@TestTasksActivity.viewModel
        }

        bindView(binding)

        // TestTasksClickListener indices run from 0 to 9 across the views. containerTwo and
        // containerFive use DebugClickListener instead, and containerSix reacts to focus changes
        // rather than clicks.
        binding.run {
            taskButton.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 0)
            )
        }

        binding.run {
            button.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 9)
            )
        }

        binding.run {
            card.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 1)
            )
        }


        binding.run {
            profile.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 2)
            )
        }

        binding.run {
            modelIndex.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 3)
            )
        }

        binding.run {
            imageOne.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 4)
            )
        }

        binding.run {
            containerTwo.setOnClickListener(DebugClickListener(this@TestTasksActivity, 1))
        }

        binding.run {
            imageTwo.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 5)
            )
        }

        binding.run {
            imageThree.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 6)
            )
        }

        binding.run {
            containerThree.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 7)
            )
        }

        binding.run {
            containerFour.setOnClickListener(
                TestTasksClickListener(this@TestTasksActivity, 8)
            )
        }

        binding.run {
            containerFive.setOnClickListener(
                DebugClickListener(this@TestTasksActivity, 2)
            )
        }

        binding.run {
            containerSix.onFocusChangeListener = AboFocusChangeListener(this@TestTasksActivity, 5)
        }


        // The handler is cast to (Any?) -> Unit to fit FunctionObserver; because of erasure, only
        // its Function1 type is checked at run time.
        viewModel.statusMessageLive.observe(this, FunctionObserver(BoardActionHandler(this, 18) as (Any?) -> Unit, 17))

        // Each LiveData is set from its flag before its observer is added. LiveData hands its
        // current value to a new observer once the activity is started, so each observer first
        // sees the flag's value. Setting value directly requires the main thread, which onCreate
        // runs on.
        viewModel.loadingState.value = firstTestFlag
        viewModel.loadingState.observe(this, FunctionObserver(CommonCallback(29), 17))


        viewModel.buttonLabel.value = secondTestFlag
        viewModel.buttonLabel.observe(this, FunctionObserver(TestFlagUpdater(0), 17))

        viewModel.versionText.value = thirdTestFlag
        viewModel.versionText.observe(this, FunctionObserver(TestFlagUpdater(1), 17))

        viewModel.fourthTestEnabled.value = fourthTestFlag
        viewModel.fourthTestEnabled.observe(this, FunctionObserver(TestFlagUpdater(2), 17))
    }
}

/*
 * Shows the details of one receipt. A ReceiptsViewModel, built with a loader that receives this
 * activity, is bound to the layout, and two observers pass its details and status LiveData to
 * handler instances that hold this activity. Two stored preferences and the login session are
 * exposed through public getters.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ClickActionListener
import ch.mnc.zvv.oneapp.business.traffic.FunctionObserver
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TravelDetailBinding as TravelsDetailsBinding
import ch.mnc.zvv.oneapp.business.profile.TravelsClickHandler as TravelsDetailsUpdater

class TravelsDetailsActivity : DataBindingActivity() {

    /** The login session, whose user id the receipt request takes. */
    val swissPassSession get() = session

    companion object;

    override fun getScreenTitle(): String {
        val screenTitle = getString(R.string.receipts_screen_title)
        return screenTitle
    }

    /**
     * Persisted preferences: "zalririx configured" defaults to false and "zalririx subject" defaults
     * to null.
     */
    private var zalririxConfigured: Boolean by BooleanPreference("zalririx configured", false)
    private var zalririxSubject: String? by StringPreference("zalririx subject", null)

    // The stored values under the names the click handler reads.
    val isCicoConfigured: Boolean get() = zalririxConfigured
    val zalririxSubjectValue: String? get() = zalririxSubject

    /**
     * NONE locking means the first read must happen on the main thread, and onCreate's binding
     * step is that read.
     */
    val viewModel: ReceiptsViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(4, this, IntentExtrasLoader(this, 0))() as ReceiptsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = this.layoutInflater
        val binding = DataBindingUtil.inflate<TravelsDetailsBinding>(
                inflater,
                R.layout.travels_details_activity,
                null,
                false
            )

        // The root becomes the content view before the view model and menu listener are set and
        // before bindView is called.
        setContentView(binding.root)

        binding.run {
            setViewModel(this@TravelsDetailsActivity.viewModel)
            menuButton.setOnClickListener(
                ClickActionListener(this@TravelsDetailsActivity,
                    15
                )
            )
        }

        bindView(binding)

        // TravelsDetailsUpdater is this file's alias for the package's TravelsClickHandler class.
        // In TravelsActivity, a same-named alias is local to that file and refers to
        // TravelsReceiptClickListener instead. Both observers end with the activity's lifecycle.
        viewModel.detailsLiveData.observe(this, FunctionObserver(TravelsDetailsUpdater(this, 0),
            19))

        viewModel.statusLiveData.observe(this, FunctionObserver(TravelsDetailsUpdater(this, 1),
            19))
    }
}

/*
 * Lists the terms documents of one type and opens the tapped one's URL in the browser. onCreate
 * reads the type from the intent, then a coroutine loads the settings' urls and keeps those whose
 * key starts with the type's prefix. The labels and the click handler both index the same terms
 * list, so each row position maps to its URL.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.launch

/**
 * Lists the terms documents of one [AboTermsRequest.Type] from the settings' urls; a tap opens
 * the document in the browser.
 */
class AboTermsListActivity : BaseActivity() {

    override fun getScreenTitle(): String = getString(R.string.abo_terms_list_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abo_terms_list)
        // A missing or null extra falls back to AMBASSADOR, while a non-null value of another type
        // fails the cast.
        val type = (
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(BUNDLE_KEY_TYPE)
            } else {
                intent.getSerializableExtra(BUNDLE_KEY_TYPE, AboTermsRequest.Type::class.java)
            }
            ) as AboTermsRequest.Type? ?: AboTermsRequest.Type.AMBASSADOR
        val list = findViewById<ListView>(R.id.termsList)
        val empty = findViewById<TextView>(R.id.termsEmpty)
        lifecycleScope.launch {
            // Null settings give an empty map, so the empty text shows.
            val urls: Map<String, String> = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).getSettings()?.urls.orEmpty()
            val terms = urls.filterKeys { it.startsWith(type.urlKeyPrefix) }.toList()
            empty.isVisible = terms.isEmpty()
            list.adapter = ArrayAdapter(
                this@AboTermsListActivity,
                android.R.layout.simple_list_item_1,
                terms.map { it.first.removePrefix(type.urlKeyPrefix).ifEmpty { getString(R.string.abo_terms_list_title) } },
            )
            list.setOnItemClickListener { _, _, position, _ -> terms[position].second.openInBrowser(this@AboTermsListActivity) }
        }
    }

    companion object {
        const val BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE"
    }
}

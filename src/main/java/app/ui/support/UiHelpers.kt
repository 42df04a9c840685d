package app.ui.support

import android.animation.LayoutTransition
import android.content.ComponentCallbacks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.getKoinScope as koinScopeOf
import org.koin.core.scope.Scope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.shop.ShopPageContent
import ch.mnc.zvv.oneapp.business.shop.ShopTabTitle
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.coroutines.launch

/**
 * The application context that App.onCreate sets, and the small view helpers the screens share.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
object UiHelpers {

    /** Set once by App.onCreate (and again when the language changes). */
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun requireAppContext(): Context = appContext

    @JvmStatic
    @JvmName("appContextOf")
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun uiAppContext(): Context = appContext

    @JvmStatic
    fun applicationContext(): Context = appContext.applicationContext ?: appContext

    @JvmStatic
    fun getKoinScope(callbacks: ComponentCallbacks): Scope = callbacks.koinScopeOf()

    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

    /** Animates the children of viewGroup as they appear, disappear or change size; its parents (a pager's pages) stay put. */
    @JvmStatic
    fun enableLayoutTransitions(viewGroup: ViewGroup) {
        val transition = viewGroup.layoutTransition ?: LayoutTransition().also { viewGroup.layoutTransition = it }
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.setAnimateParentHierarchy(false)
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * appContext.resources.displayMetrics.density + 0.5f).toInt()

    /** Two ints in one long, the first in the high half, as compose packs offsets and sizes. */
    @JvmStatic
    fun packIntPair(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)

    /**
     * Turns the links of the text view's text into links in the given colour that run onClick; a text
     * without links becomes one link as a whole.
     */
    @JvmStatic
    fun setLinkifiedText(textView: TextView, @ColorRes linkColor: Int, onClick: () -> Unit) {
        val text = SpannableString(textView.text)
        val color = ContextCompat.getColor(textView.context, linkColor)
        fun link() = object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
        }
        val urls = text.getSpans(0, text.length, URLSpan::class.java)
        if (urls.isEmpty()) {
            text.setSpan(link(), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            for (url in urls) {
                val start = text.getSpanStart(url)
                val end = text.getSpanEnd(url)
                text.removeSpan(url)
                text.setSpan(link(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Shows the text view's text as a link in the given colour that runs onClick. */
    @JvmStatic
    fun setLinkClick(textView: TextView, @ColorRes linkColor: Int, onClick: () -> Unit) = setLinkifiedText(textView, linkColor, onClick)

    /**
     * The shop screen: a tab row with the shop's two sections (all offers, favourites) above a pager
     * whose pages are ShopPageContent; a tab scrolls the pager to its page.
     */
    @JvmStatic
    @Composable
    fun showShopTabs() {
        val scope = rememberCoroutineScope()
        val tabs = listOf(stringResource(R.string.shop_tab_all_offers), stringResource(R.string.shop_tab_favorites))
        val pagerState = rememberPagerState { tabs.size }
        Column(Modifier.fillMaxWidth()) {
            TabRow(pagerState.currentPage, Modifier.fillMaxWidth()) {
                tabs.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    Tab(selected, { scope.launch { pagerState.animateScrollToPage(index) } }) {
                        ShopTabTitle(title, selected, 0).Content()
                    }
                }
            }
            HorizontalPager(pagerState, Modifier.fillMaxSize(), verticalAlignment = Alignment.Top, pageContent = ShopPageContent)
        }
    }
}

package ch.mnc.zvv.oneapp.business.abos

import app.ui.helpers2.UiHelpers
import ch.mnc.zvv.oneapp.models.Traveller
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// The companion travelcard list (CompanionAboListActivity): the traveller's travelcards, one of
// which is picked to show its details.

/** A list with the load it came from, so that a pick can be matched to its list. */
class IdentifiableList<T>(val items: List<T>, val generation: Long)

// Read on a list that may be null (the screen's state before the first load).
val <T> IdentifiableList<T>?.content: List<T>? get() = this?.items
val IdentifiableList<*>?.generationId: Long get() = this?.generation ?: 0L

object AbosHolder {
    /** One travelcard or ticket of the traveller; selected marks the picked one. */
    class AnyAboInfo(val product: DrawerProduct, val selected: Boolean = false)
}

/** An item of a list that can be filtered and picked. */
interface FilterableListItem {
    val title: String
}

/** A travelcard row of the list. */
class AboEntry(val info: AbosHolder.AnyAboInfo) : FilterableListItem {
    override val title: String get() = info.product.name.orEmpty()
}

/** What a screen shows: still loading, or the loaded content. */
sealed class ContentState<out T> {
    object Loading : ContentState<Nothing>()
    class Loaded<T>(val content: T) : ContentState<T>()
}

object CompanionAbosListFragment {
    const val ACTION_ABOS_LIST = "ACTION_ABOS_LIST"
}

/** The traveller that the list is for, from the extras that AboNavigationCallback sets. */
val CompanionAboListActivity.DEFAULT_PARAMETERS: ParametersHolder
    get() = parametersOf(intent.extras?.get("BUNDLE_TRAVELLER"))

/** Opens the picked travelcard's details for the list's traveller, as the drawer does for the user's own (the opener takes no result). */
fun CompanionAboListActivity.fireActionEvent(action: String, arguments: List<Any?>) {
    val picked = arguments.filterIsInstance<IdentifiableList<*>>().firstOrNull()
        ?.content?.filterIsInstance<AbosHolder.AnyAboInfo>()?.firstOrNull { it.selected } ?: return
    UiHelpers.showDrawerProductDetail(this, picked.product, intent.extras?.get("BUNDLE_TRAVELLER") as Traveller?)
}

/** The app theme, dark or light as the system is. */
@Composable
fun UiDependendTheme(content: @Composable () -> Unit) = theme.AppTheme(isSystemInDarkTheme(), content)

@Composable
fun CompanionAboListFragment(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) { content() }
}

/** The rows of the list; a tap hands the row's entry to onClick. */
@Composable
fun AbosListFragment(state: ContentState<List<AbosHolder.AnyAboInfo>?>, onClick: (FilterableListItem) -> Unit) {
    when (state) {
        ContentState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
        is ContentState.Loaded -> LazyColumn(Modifier.fillMaxSize()) {
            items(state.content.orEmpty()) { info ->
                val entry = AboEntry(info)
                Text(entry.title, Modifier.fillMaxWidth().clickable { onClick(entry) }.padding(16.dp))
                HorizontalDivider()
            }
        }
    }
}

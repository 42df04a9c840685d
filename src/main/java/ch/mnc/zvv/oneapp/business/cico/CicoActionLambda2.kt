/*
 * Packs many small callbacks into one function object: the switchId given at construction picks
 * which branch invoke runs on its single argument. The branches fall into a few kinds: semantics
 * setters that pass a Compose SemanticsPropertyReceiver to the v_2 helpers, predicates that return
 * a Boolean for a list, Stop, LocalDate or Companion, a Float scaler, and actions that start
 * ProfileActivity or end the process. The id never changes, so one instance always runs the same
 * branch.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.models.Stop
import com.zalririx.sdk.api.domains.companion.Companion
import java.time.LocalDate
import kotlin.system.exitProcess

class CicoActionLambda2(
  @JvmField val switchId: Int,
) : (Any?) -> Any? {
  /**
   * Each branch first casts p1 to the type that branch expects, so an argument of another type
   * throws ClassCastException. Semantics and cast-only branches return Unit, predicates return
   * Boolean, and branch 2 returns Float.
   */
  override fun invoke(p1: Any?): Any? {
    @Suppress("UNUSED_VARIABLE") val value1 = p1
    return when (switchId) {
      0 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      1 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      2 -> {
        // Scales the value to nine tenths, for example 20f gives 18f.
        value1 as Float
        p1@{
          ((value1)*0.9f)
        }()
      }
      3 -> {
        value1 as SemanticsPropertyReceiver
        v_2.e(value1)
        Unit
      }
      4 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      5 -> {
        // Any Companion yields true; the argument is not read.
        value1 as Companion
        p1@{
          ((true))
        }()
      }
      6 -> {
        value1 as Unit
        value1
      }
      7 -> {
        // Yields true only for a non-null, non-empty list: null gives false, an empty list gives
        // false, and a one-element list gives true.
        value1 as List<*>?
        p1@{
          !((value1 == null)||value1.isNullOrEmpty())
        }()
      }
      8 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      9 -> {
        // Cast-only branches like this one set no semantics and only check the argument's type.
        value1 as SemanticsPropertyReceiver
        Unit
      }
      10 -> {
        value1 as SemanticsPropertyReceiver
        Unit
      }
      11 -> {
        value1 as String
        Unit
      }
      12 -> {
        value1 as String
        Unit
      }
      13 -> {
        value1 as String
        Unit
      }
      14 -> {
        value1 as Stop
        // Yields true when didok is at least 1000000, so 999999 gives false and 1000000 gives
        // true.
        p1@{
          ((value1.didok >= 1000000))
        }()
      }
      15 -> {
        value1 as Stop
        p1@{
          ((value1.didok >= 1000000))
        }()
      }
      16 -> {
        value1 as Stop
        p1@{
          ((value1.didok >= 1000000))
        }()
      }
      17 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      18 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      19 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      20 -> {
        value1 as SemanticsPropertyReceiver
        Unit
      }
      21 -> {
        value1 as LocalDate
        // Inclusive bound: a date exactly one month after today gives true, and the day after that
        // gives false.
        p1@{
          ((value1 <= LocalDate.now().plusMonths(1)))
        }()
      }
      22 -> {
        value1 as SemanticsPropertyReceiver
        Unit
      }
      23 -> {
        value1 as Activity
        p1@{
          // Starts ProfileActivity from the given activity, with an empty extras bundle.
          val intent = Intent(value1, ProfileActivity::class.java)
          intent.putExtras(androidx.core.os.bundleOf(*arrayOf<Pair<String, Any?>>()))
          value1.startActivity(intent)
        }()
      }
      24 -> {
        value1 as View
        p1@{
          // Ends the whole process with status -1, so nothing after this call runs.
          exitProcess(-1)
        }()
      }
      25 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      26 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      27 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      28 -> {
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
      else -> {
        // Any switchId outside 0 to 28 falls through to here and marks the node as a heading.
        value1 as SemanticsPropertyReceiver
        v_2.d(value1)
        Unit
      }
    }
  }
}

/** The two semantics that the branches set: d marks a heading, e hides the node from accessibility. */
@OptIn(ExperimentalComposeUiApi::class)
private object v_2 {
  fun d(receiver: SemanticsPropertyReceiver) = receiver.heading()
  fun e(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()
}

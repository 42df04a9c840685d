/*
 * Zero-argument action whose result depends on the kind given at construction. Depending on kind,
 * it shows a message and returns Unit, builds a coroutine context, builds Koin parameters or
 * returns the value of AppHelpers.LocaleInstance(). The result is typed as Object, so callers must
 * cast it to whatever their kind yields.
 */
package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.business.BusinessConstants;
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripLauncher;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.helpers.AppHelpers;
import ch.mnc.zvv.oneapp.integration.R;


public final class StartupTaskAction implements kotlin.jvm.functions.Function0
{
    public final int kind;

    public StartupTaskAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final int kind = this.kind;
        // Default covers 10 and above and any negative kind.
        switch (kind) {
            default: {
                return instance;
            }
            case 9: {
                // Kinds 6 and 9 give the app's handler of uncaught coroutine failures.
                return ch.mnc.zvv.oneapp.extensions.CoroutineContextsKt.logErrorHandler();
            }
            // Kind 8 adds the lazily created context from getLazyMapFactor9 to the default
            // dispatcher, so work runs on the shared background pool with that context's elements
            // added.
            case 8: {
                ((BusinessConstants)ExtensionsKt.getBusinessService()).getClass();
                final kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
                final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                final kotlin.coroutines.CoroutineContext value = (kotlin.coroutines.CoroutineContext)ExtensionsKt.getLazyMapFactor9().getValue();
                dispatcher.getClass();
                return dispatcher.plus(value);
            }
            // Kind 7 builds the same combination on the main dispatcher.
            case 7: {
                ((BusinessConstants)ExtensionsKt.getBusinessService()).getClass();
                final kotlinx.coroutines.Dispatchers dispatchers2 = kotlinx.coroutines.Dispatchers.INSTANCE;
                final kotlinx.coroutines.MainCoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getMain();
                final kotlin.coroutines.CoroutineContext value2 = (kotlin.coroutines.CoroutineContext)ExtensionsKt.getLazyMapFactor9().getValue();
                dispatcher2.getClass();
                return dispatcher2.plus(value2);
            }
            case 6: {
                return ch.mnc.zvv.oneapp.extensions.CoroutineContextsKt.logErrorHandler();
            }
            case 5: {
                // Kinds 2 and 5 both show the trip-saved message and then return Unit.
                AppHelpers.showMessage(R.string.timetable_save_trip_success);
                return instance;
            }
            case 4: {
                // Kind 4 gives Koin injection parameters that hold a single false.
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(Boolean.FALSE);
            }
            case 3: {
                // Reading the launcher field forces TimetableTripActivity's class to initialise;
                // kind 3 then returns the same value as kind 0.
                final TimetableTripLauncher launcher = TimetableTripActivity.launcher;
                return AppHelpers.LocaleInstance();
            }
            case 2: {
                AppHelpers.showMessage(R.string.timetable_save_trip_success);
                return instance;
            }
            case 1: {
                // Kind 1 only reads the flag, which loads TestTasksActivity's statics, and then
                // returns Unit.
                final boolean firstTestFlag = TestTasksActivity.firstTestFlag;
                return instance;
            }
            case 0:
                break;
        }
        // Only kind 0 reaches this line.
        return AppHelpers.LocaleInstance();
    }
}

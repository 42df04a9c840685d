package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import app.util3.AppUtils
import bonus.BonusNavigation

/** Opens the bonus programme's overview. */
fun AppUtils.Companion.openZvvBonus(context: Context) = BonusNavigation.openBonus(context)

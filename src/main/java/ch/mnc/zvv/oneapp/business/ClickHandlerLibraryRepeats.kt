// Library code that R8 merged into ClickHandler: the Snackbar action click (kind 2) and the
// co-browsing indicator's bounce (kind 3); the other kinds are the program's and the country picker's.
// Kept here as it stood; left out of the build.
package ch.mnc.zvv.oneapp.business

import com.google.android.material.snackbar.Snackbar
import viewutils.bounceAnimate

            2 -> {
                val t = activity as Snackbar
                val p = payload as View.OnClickListener
                Snackbar.a(t, p, it)
            }
            3 -> {
                val a = activity as com.ralderel.sdk.module.mobilecobrowsing.internal.r_2
                val t = payload as com.ralderel.sdk.module.mobilecobrowsing.internal.ui.e_2
                bounceAnimate(com.ralderel.sdk.module.mobilecobrowsing.internal.q_2(t), t)
            }

package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of the given context. */
fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

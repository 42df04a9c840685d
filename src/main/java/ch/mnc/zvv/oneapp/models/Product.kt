/*
 * Base type for product models that can be passed as Parcelables.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

abstract class Product : Parcelable

/*
 * Holds a country with one main pattern and a list of further patterns, as an attachment.
 */
package attached

import app.model.Country

internal data class Attached(
    val country: Country,
    val pattern: String,
    val otherPatterns: ArrayList<String>,
) : AttachmentBase()

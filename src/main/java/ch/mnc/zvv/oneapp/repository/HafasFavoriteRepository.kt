/*
 * Wraps a favorite DAO and exposes it as a public property.
 */
package ch.mnc.zvv.oneapp.repository

import app.dao2.HafasFavoriteDao

class HafasFavoriteRepository(
    val hafasFavoriteDao: HafasFavoriteDao
) {
}

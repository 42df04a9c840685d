package ch.mnc.zvv.oneapp.repository;

/**
 * Final class with no members beyond the implicit no-argument constructor.
 */
public final class RepositoryPlaceholder {
}

package ch.mnc.zvv.oneapp.repository;

/**
 * Empty interface with no methods, so any class can implement it freely.
 */
public interface ChangeListener {
}

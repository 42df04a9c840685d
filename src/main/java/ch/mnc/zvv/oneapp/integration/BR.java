package ch.mnc.zvv.oneapp.integration;

/**
 * Ids of the bindings' variables and observed fields, as the data-binding compiler numbers them;
 * _all stands for a change of every field at once.
 */
public class BR {
    public static final int _all = 0;
}

/*
 * Empty abstract base class; CicoLimits is the subclass shown here.
 */
package ch.mnc.zvv.oneapp.business.tickets;

public abstract class CicoBase {
}

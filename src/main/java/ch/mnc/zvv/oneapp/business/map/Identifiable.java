/*
 * Gives objects a string identifier so they can be told apart.
 */
package ch.mnc.zvv.oneapp.business.map;

public interface Identifiable
{
    String getIdentifier();
}

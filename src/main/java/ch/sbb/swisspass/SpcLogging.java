/*
 * Holds one logger shared across the package and a public, mutable static int that starts at -1.
 */
package ch.sbb.swisspass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SpcLogging {

    public static final Logger logger = LoggerFactory.getLogger(SpcLogging.class);
    public static int unset = -1;
}

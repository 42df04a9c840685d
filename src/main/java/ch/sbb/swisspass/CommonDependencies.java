/*
 * Class-level Gson instance and logger, each created once when the class loads.
 */
package ch.sbb.swisspass;

import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CommonDependencies {
    public static final Gson gson = new Gson();

    public static final Logger logger = LoggerFactory.getLogger(CommonDependencies.class);
}

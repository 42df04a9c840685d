/*
 * Logger and fixed name string for a daily job, both class constants.
 */
package ch.sbb.swisspass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DailyJobConstants {
    public static final Logger logger = LoggerFactory.getLogger(DailyJobConstants.class);

    public static final String jobName = "swisspass_daily_job";
}

/*
 * Predicate that decides whether a class descriptor is visible, given LogTags.
 */
package app.descriptors;

import logging.LogTags;
import declarations.ClassDescriptor;

public interface DescriptorFilter {
    boolean isVisible(ClassDescriptor classDescriptor, LogTags logTags);
}

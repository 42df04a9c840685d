/*
 * Abstract subclass of DialogUtils with no members of its own.
 */
package com.ralderel.sdk.core.internal.module.conversation.model;

import dialogs.DialogUtils;

public abstract class ConversationItemBase extends DialogUtils {
}

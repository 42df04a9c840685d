/*
 * An empty FileProvider subclass, so it behaves exactly like FileProvider under its own class
 * name.
 */
package com.ralderel.sdk.core.internal.utils;

import androidx.core.content.FileProvider;

public class RalderelFileProvider extends FileProvider {}

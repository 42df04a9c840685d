package com.ralderel.sdk.module.mobilecobrowsing.internal

/** A co-browsing status and the content that it carries (ValueMapper kind 5 reads the content). */
class CobrowsingStatus(@JvmField val content: Any?)

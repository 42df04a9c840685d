package attached

/**
 * Base of the attachments that bind a country to its number patterns.
 */
internal abstract class AttachmentBase

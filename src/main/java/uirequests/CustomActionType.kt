package uirequests

/**
 * The types of custom action that the chat page invokes, by the names that it gives them. R8 turned
 * the type into a number and its names are not in this build, so none is listed: the SDK reports each
 * custom action as a call with invalid arguments.
 */
enum class CustomActionType

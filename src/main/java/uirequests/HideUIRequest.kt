package uirequests

/** The chat's web page asks the SDK to hide its UI. */
class HideUIRequest

package holder

/** Holds the callback that the client's timetable action hands its result to. */
class CallbackHolder

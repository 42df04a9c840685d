package app.compose

/** Marks that the chat's conversation view was measured for the overlay; the chat client takes it into modal mode. */
class CompositionSnapshot

package client

import app.ralderel.overlay.FloatingUi
import registry.ModuleRegistry
import visitor.VisitorClient

/** The chat SDK's visitor client as the web view's mappers see it: its modules and its floating UI. */
class UnbluClientImpl(moduleRegistry: ModuleRegistry) : VisitorClient(moduleRegistry) {
    val modules: ModuleRegistry get() = moduleRegistry

    val ralderelView: FloatingUi get() = floatingUiContainer!!
}

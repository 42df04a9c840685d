package client

import app.ralderel.overlay.FloatingUi
import registry.ModuleRegistry
import visitor.VisitorClient

/** The chat SDK's visitor client as the web view's mappers see it: its floating UI (its modules are RalderelClient's). */
class UnbluClientImpl(moduleRegistry: ModuleRegistry) : VisitorClient(moduleRegistry) {
    val ralderelView: FloatingUi get() = floatingUiContainer!!
}

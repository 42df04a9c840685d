// In the package that RalderelClient names.
package visitor

import app.call.RalderelClient
import registry.ModuleRegistry

/** The visitor's client of the chat SDK: the one kind of client that can be initialized. */
open class VisitorClient(moduleRegistry: ModuleRegistry) : RalderelClient(moduleRegistry)

package app.metadata

import deserialization.ProtoLoader

/** Function reference to [ProtoLoader.loadFunction], taking the loader and the proto function. */
val loadFunctionReference = ProtoLoader::loadFunction

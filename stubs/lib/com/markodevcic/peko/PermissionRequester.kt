// Stand-in for the permission requester of the Peko library (com.markodevcic:peko), which no registry here serves.
// The app's view models only create one; they call none of its members.
package com.markodevcic.peko

class PermissionRequester

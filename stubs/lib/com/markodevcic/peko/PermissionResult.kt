// Stand-in for Peko's permission result (com.markodevcic:peko), which no registry here serves: the granted or the
// denied permissions of one request.
package com.markodevcic.peko

sealed class PermissionResult {
    class Granted(val grantedPermissions: Collection<String>) : PermissionResult()

    class Denied(val deniedPermissions: Collection<String>) : PermissionResult()
}

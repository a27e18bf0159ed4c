package callbacks

/**
 * The permission-result callback (FunctionAdapter kind 2 calls it with true): the existing
 * app.startup.MainActionHandler, which PermissionRequest and PermissionsContent take as onResult.
 */
typealias ResultCallback = app.startup.MainActionHandler

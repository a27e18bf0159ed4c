package P4

/** R8 name of the app's debug log call; its message is gone, only the format arguments are left. */
object d_2 {
    @JvmStatic
    fun s(vararg args: Any?) = logging.Logger.log(*args)
}

package x7

typealias d_2 = kotlinx.coroutines.sync.Mutex

package T4

/** R8 name of Firebase Sessions' SessionSubscriber. */
typealias i_2 = com.google.firebase.sessions.api.SessionSubscriber

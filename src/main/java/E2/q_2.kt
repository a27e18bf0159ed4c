package E2

/** The in-app review request's completion listener: app.rating.ReviewCompleteListener. */
typealias q_2 = app.rating.ReviewCompleteListener

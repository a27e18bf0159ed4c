/*
 * Keeps two ComposableLambda objects, built once at class load: one around
 * SubmitTextButton.INSTANCE and one around the feedback title body.
 */
package app.ui;

import lambdas.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = new ComposableLambda(1669483726, SubmitTextButton.INSTANCE, false);

    public static final ComposableLambda lambda2 = new ComposableLambda(-641022227, FeedbackContent.feedbackLambda, false);
}

/*
 * Keeps one ComposableLambda, built once, around the write-feedback text body.
 */
package app.ui;

import lambdas.ComposableLambda;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambda3 = new ComposableLambda(166112401, FeedbackContent.writeFeedbackLambda, false);
}

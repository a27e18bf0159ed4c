/*
 * Two composable text bodies in one Function2, chosen by type: 0 draws the feedback string at
 * 20sp, and any other value draws the write_feedback string at 16sp. Both take a Composer and a
 * changed-flags number and may skip drawing. The two shared instances are the ones that
 * ComposableSingletons and ComposableSingletons2 wrap.
 */
package app.ui;

import kotlin.Unit;

import material.Text;

import resources.StringResources;

import androidx.compose.runtime.Composer;

import polis.app.callrecorder.R;

public final class FeedbackContent implements kotlin.jvm.functions.Function2 {

    public static final FeedbackContent feedbackLambda = new FeedbackContent(0);
    public static final FeedbackContent writeFeedbackLambda = new FeedbackContent(1);

    /**
     * Fixed per instance; only 0 has its own branch, and every other value falls to default.
     */
    public final int type;

    public FeedbackContent(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.type) {
            case 0:
                Composer $composer = (Composer) a;
                int $changed = ((Number) b).intValue();
                // Draws unless the changed flags masked with 11 equal exactly 2 while the composer
                // reports skipping; in that case the group is skipped and nothing is drawn. For
                // example, $changed 2 with skipping on gives 2 ^ 2 = 0 and skips, while $changed 3
                // gives 3 ^ 2 = 1 and draws.
                if ((($changed & 11) ^ 2) != 0 || !$composer.getSkipping()) {
                    Text.render(StringResources.getString(R.string.feedback, $composer), null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(20), null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 3072, 131062);
                    return Unit.INSTANCE;
                }
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) a;
                int $changed2 = ((Number) b).intValue();
                // Same test as the first branch, written the other way round: skip first, draw
                // otherwise.
                if ((($changed2 & 11) ^ 2) == 0 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                Text.render(StringResources.getString(R.string.write_feedback, $composer2), null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(16), null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 3072, 131062);
                return Unit.INSTANCE;
        }
    }
}

package app.rating

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * The in-app review request's completion (MainContentLambda#2, the rate-me dialog at 4 or 5
 * stars): when the request succeeded, launches the review flow on [activity] with the returned
 * ReviewInfo, then runs [onResult]. A failed request is left to the failure listener
 * (FailureHandler kind 0), which runs onResult itself. [kind] 1 is the only one used.
 */
class ReviewCompleteListener(
    private val manager: ReviewManager,
    private val activity: Context,
    private val onResult: () -> Unit,
    private val kind: Int,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) return
        manager.launchReviewFlow(activity as Activity, task.result)
        onResult()
    }
}

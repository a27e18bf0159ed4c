/*
 * Holds reusable button-label lambdas for row-scoped button content. Each renders one string
 * resource as Text at labelFontSize.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.typography.labelFontSize
import polis.app.callrecorder.R

/**
 * Each label is a single val in an object, so every caller shares the same lambda instance.
 */
object ButtonLabels {
    val grantPermissions: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.grand_permissions),
            fontSize = labelFontSize,
        )
    }

    val ok: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            fontSize = labelFontSize,
        )
    }

    val cancel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            fontSize = labelFontSize,
        )
    }
}

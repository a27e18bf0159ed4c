package app.callrecord.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.buttonTextSize
import polis.app.callrecorder.R

// Содержимое кнопки закрытия
val CloseButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.close), fontSize = buttonTextSize)
}

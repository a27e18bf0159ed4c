package app.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A contact's avatar: the first letter of [name] on the shape and background [modifier] gives,
 * or [placeholder] (a person) when the name does not start with a letter (an unknown number).
 */
@Composable
fun ContactAvatar(name: String, modifier: Modifier = Modifier, placeholder: ImageVector = Icons.Filled.Person) {
    val initial = name.trim().firstOrNull()?.takeIf { it.isLetter() }
    Box(modifier, contentAlignment = Alignment.Center) {
        if (initial != null) {
            Text(initial.uppercase(), color = MaterialTheme.colorScheme.onPrimary, fontSize = 28.sp)
        } else {
            Icon(
                placeholder,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(10.dp),
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}

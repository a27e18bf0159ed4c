package androidx.compose.ui

import androidx.compose.runtime.Composer

/** `Composer.materialize(modifier)` under the JVM name compiled callers use. */
fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

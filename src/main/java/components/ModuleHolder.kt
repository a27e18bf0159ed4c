package components

/** What ProviderFactory is handed: AppComponent or ActivityComponent, cast back by kind. */
typealias ModuleHolder = Any

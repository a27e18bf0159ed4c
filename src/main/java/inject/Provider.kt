/*
 * Gives Dagger's internal Provider a short name in this package.
 */
package inject

typealias Provider<T> = dagger.internal.Provider<T>

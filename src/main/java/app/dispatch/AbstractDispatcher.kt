/*
 * Gives the Handler-based dispatcher a common main-dispatcher base type.
 */
package app.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher

abstract class AbstractDispatcher : MainCoroutineDispatcher() {}

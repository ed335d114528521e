/*
 * An empty marker interface: it inherits AppComponent and adds nothing.
 */
package app.context

import app.worker.AppComponent

interface Component : AppComponent

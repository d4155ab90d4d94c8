/*
 * Subclass of Message2 that adds no members of its own.
 */
package app.startup;

import app.core.activity.Message2;

public class ApplicationTask extends Message2 {
}

/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tools.weather.view.dialog;

class UnusedPlaceholder {
}

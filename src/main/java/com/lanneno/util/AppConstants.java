package com.lanneno.util;

/**
 * Marker for the screens and adapters of the app; it declares nothing of its own.
 */
public interface AppConstants {
}

/*
 * Declares a public class that has no fields or methods.
 */
package com.lanneno;

public class DataBindingInfo {
}

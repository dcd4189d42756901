/*
 * Declares an empty public class with no fields or methods.
 */
package com.tornelix.data;

public class PassData {
}

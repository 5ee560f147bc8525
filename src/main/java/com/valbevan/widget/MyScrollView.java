/*
 * Declares an empty class with no fields or methods.
 */
package com.valbevan.widget;

public class MyScrollView {
}

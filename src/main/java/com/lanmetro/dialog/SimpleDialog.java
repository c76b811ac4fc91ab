/*
 * Empty class with no fields or methods; it holds no behavior.
 */
package com.lanmetro.dialog;

public class SimpleDialog {
}

/*
 * Declares no fields or methods.
 */
package com.dalrodex.optin.dialog;

public class OptOutMenuController {
}

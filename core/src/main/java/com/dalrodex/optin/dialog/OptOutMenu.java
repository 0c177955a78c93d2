/*
 * Implements an interface with no methods and adds none itself.
 */
package com.dalrodex.optin.dialog;

public class OptOutMenu implements IOptOutMenuView {
}

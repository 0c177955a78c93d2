/*
 * Declares no methods, and OptOutMenu implements it.
 */
package com.dalrodex.optin.dialog;

public interface IOptOutMenuView {
}

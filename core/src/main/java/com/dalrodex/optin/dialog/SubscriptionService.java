/*
 * hasChoice tells whether any answer was stored, whatever that answer is.
 */
package com.dalrodex.optin.dialog;

/**
 * The user's opt-in choice.
 */
public interface SubscriptionService {
	boolean hasChoice();

	void setSubscribed(boolean subscribed);
}

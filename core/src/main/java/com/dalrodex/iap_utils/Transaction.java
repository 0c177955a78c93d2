/*
 * Carries one purchase's id, product, store price and outcome. Only code in this package creates
 * it and fills in its price and status, through package-private setters; everyone else reads it
 * through getters.
 */
package com.dalrodex.iap_utils;

/**
 * One purchase, from its buy intent to its result.
 */
public class Transaction {
	public enum Status {
		STARTED, SUCCESS, CANCELLED, FAILED
	}

	private final String mTransactionId;
	private final String mProductId;
	private final boolean mFreedomUsed;
	private Status mStatus;
	private String mPrice = "";
	/**
	 * These defaults stand until setPrice runs, so a purchase whose product was never found
	 * reports an empty price and currency with amount "0".
	 */
	private String mPriceAmount = "0";
	private String mCurrency = "";
	/**
	 * Zero until setPrice runs.
	 */
	private long mCurrencyTimestamp;
	private String mOrderId = "";
	private String mLogInfo = "";

	/**
	 * The installed-app flag is fixed when the object is built, at the buy intent.
	 */
	Transaction(String transactionId, String productId, boolean freedomUsed, Status status) {
		mTransactionId = transactionId;
		mProductId = productId;
		mFreedomUsed = freedomUsed;
		mStatus = status;
	}

	void setPrice(String price, String priceAmount, String currency, long currencyTimestamp) {
		mPrice = price;
		mPriceAmount = priceAmount;
		mCurrency = currency;
		mCurrencyTimestamp = currencyTimestamp;
	}

	/**
	 * The order id and log text are overwritten together, so a FAILED or CANCELLED purchase ends
	 * with an empty order id.
	 */
	void setStatus(Status status, String orderId, String logInfo) {
		mStatus = status;
		mOrderId = orderId;
		mLogInfo = logInfo;
	}

	public Status getStatus() {
		return mStatus;
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	public String getProductId() {
		return mProductId;
	}

	/**
	 * The price as the store shows it, such as "$0.99".
	 */
	public String getPrice() {
		return mPrice;
	}

	/**
	 * The amount alone, such as "0.99".
	 */
	public String getPriceAmount() {
		return mPriceAmount;
	}

	public String getCurrency() {
		return mCurrency;
	}

	/**
	 * When the currency was read from the store, in milliseconds.
	 */
	public long getCurrencyTimestamp() {
		return mCurrencyTimestamp;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getLogInfo() {
		return mLogInfo;
	}

	/**
	 * Whether the Freedom in-app-purchase cracking app was installed during the purchase.
	 */
	public boolean getFreedomUsed() {
		return mFreedomUsed;
	}
}

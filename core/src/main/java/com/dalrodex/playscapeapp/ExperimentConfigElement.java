/*
 * Pairs an experiment name with its type string, both as DalrodexConfig read them from the
 * experiments setting; neither can change after construction.
 */
package com.dalrodex.playscapeapp;

/**
 * One experiment of the settings and the class of its subscriber.
 */
public class ExperimentConfigElement {
	private final String mExperimentName;
	private final String mExperimentType;

	public ExperimentConfigElement(String experimentName, String experimentType) {
		mExperimentName = experimentName;
		mExperimentType = experimentType;
	}

	public String getExperimentName() {
		return mExperimentName;
	}

	public String getExperimentType() {
		return mExperimentType;
	}
}

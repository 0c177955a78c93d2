/*
 * Records the variation that the A/B testing client delivers and releases a one-shot latch, so a
 * test thread can wait for the delivery.
 */
package com.dalrodex.example;

import com.dalrodex.abtesting.IABTestingSubscriber;

import java.util.concurrent.CountDownLatch;

/**
 * The host's one experiment class; the settings also name a SoundExperiment that the host lacks.
 */
public class ColorExperiment implements IABTestingSubscriber {
    public static final CountDownLatch sReceived = new CountDownLatch(1);
    public static volatile String sVariation;

    @Override
    public void onVariation(String experimentName, String variationName) {
        // Stored as name=variation, so colors and blue become colors=blue.
        sVariation = experimentName + "=" + variationName;
        sReceived.countDown();
    }
}

/*
 * Forwards the lifecycle callbacks of the app's main activity to one ActivityLifeCycle that
 * Dalrodex.getActivityLifeCycle provides. The onCreate advice runs the activity's own onCreate
 * first, then creates the lifecycle and keeps it, along with the activity, in two static fields.
 * All the other advices run after the activity's method has returned, and they forward only when
 * AndroidUtils.isMainActivity accepts the activity. The onDestroy advice also requires the very
 * instance stored by onCreate before it tears the lifecycle down and clears both fields. Each
 * pointcut leaves out methods declared in VungleAdvert.
 */
package com.dalrodex.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrodex.publishingkit.Dalrodex;
import com.dalrodex.utils.AndroidUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ActivityAspect {
    // Created in the main activity's onCreate and used by the other lifecycle callbacks
    private static ActivityLifeCycle sActivityLifeCycle;
    // The main activity that sActivityLifeCycle was created for
    private static Activity sActivity;

    /**
     * Around advice on every Activity subclass. The activity's own onCreate finishes before the
     * lifecycle is created, so the lifecycle starts from an activity that is fully set up.
     */
    @Around("execution(void android.app.Activity+.onCreate(android.os.Bundle)) && args(savedInstanceState) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnCreateCommon(ProceedingJoinPoint pjp, Bundle savedInstanceState) throws Throwable {
            pjp.proceed();
            // For an execution join point, getThis is the activity instance whose onCreate is
            // running.
            Activity currentActivity = (Activity) pjp.getThis();
            // Activities that are not the main one pass through untouched and do not replace the
            // stored lifecycle.
            if (AndroidUtils.isMainActivity(currentActivity) == false) {
                return;
            }
            // Each main-activity onCreate replaces both fields, so a new instance of the main
            // activity gets a fresh lifecycle, and any older one is simply dropped here without
            // its onDestroy being forwarded.
            sActivity = currentActivity;
            sActivityLifeCycle = Dalrodex.getActivityLifeCycle(currentActivity);
            sActivityLifeCycle.onCreate(savedInstanceState);
    }
 
    /**
     * After advice, so this runs only once the activity's own onDestroy has returned normally.
     */
    @After("execution(void android.app.Activity+.onDestroy()) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnDestroy(JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        // An older instance destroyed after a newer one's onCreate leaves the newer lifecycle alone.
        if (AndroidUtils.isMainActivity(currentActivity) == false || currentActivity != sActivity) {
            return;
        }
        // This activity's onCreate set sActivityLifeCycle.
        sActivityLifeCycle.onDestroy();
        // Both fields are cleared, so the destroyed activity is no longer referenced and the
        // identity check above fails for any instance until the next main-activity onCreate.
        sActivityLifeCycle = null;
        sActivity = null;
    }

    @After("execution(void android.app.Activity+.onResume()) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnResume(JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        // Unlike onDestroy, this check and the matching ones below do not compare against
        // sActivity, so any main-activity instance forwards to the current lifecycle.
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onResume();
    }

    @After("execution(void android.app.Activity+.onPause()) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnPause(JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onPause();
    }

    @After("execution(void android.app.Activity+.onStart()) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnStart(JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onStart();
    }

    @After("execution(void android.app.Activity+.onStop()) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnStop(JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onStop();

    }

    /**
     * The lifecycle receives the same outState Bundle after the activity has written its own state
     * into it.
     */
    @After("execution(void android.app.Activity+.onSaveInstanceState(android.os.Bundle)) && args(outState) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnSaveInstanceState(JoinPoint jp, Bundle outState) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onSaveInstanceState(outState);
    }

    /**
     * This runs after the activity's onActivityResult body. AndroidRemoteLoggerAspect's before
     * advice on the same method runs before that body.
     */
    @After("execution(void android.app.Activity+.onActivityResult(int, int, android.content.Intent)) && args(requestCode, resultCode, data) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnActivityResult(JoinPoint jp, int requestCode, int resultCode, Intent data) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onActivityResult(requestCode, resultCode, data);
    }
    
    @After("execution(void android.app.Activity+.onNewIntent(android.content.Intent)) && args(intent) && !execution(* com.vungle.sdk.VungleAdvert.*(..))")
    public void adviceOnNewIntent(Intent intent, JoinPoint jp) {
        Activity currentActivity = (Activity) jp.getTarget();
        if (AndroidUtils.isMainActivity(currentActivity) == false) {
            return;
        }
        sActivityLifeCycle.onNewIntent(intent);
    }

}
